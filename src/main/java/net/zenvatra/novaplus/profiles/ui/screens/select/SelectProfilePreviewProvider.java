package net.zenvatra.novaplus.profiles.ui.screens.select;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import androidx.compose.ui.tooling.preview.e;

import java.util.List;

import kotlin.Metadata;
import kotlin.collections.g0;
import kotlin.collections.x;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import net.zenvatra.novaplus.domain.profiles.Profile2;
import net.zenvatra.novaplus.profiles.ui.screens.select.model.ProfileListItem;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0007\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004R\u001a\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00060\u00058\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0007\u0010\bR \u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00020\n8\u0016X\u0096\u0004\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u0010", d2 = {"Lnet/zenvatra/novaplus/profiles/ui/screens/select/c;", "Landroidx/compose/ui/tooling/preview/f;", "Lnet/zenvatra/novaplus/profiles/ui/screens/select/SelectProfileViewModel$a;", "<init>", "()V", "", "Lnet/zenvatra/novaplus/profiles/ui/screens/select/model/a$b;", "a", "Ljava/util/List;", "profiles", "Lkotlin/sequences/m;", "b", "Lkotlin/sequences/m;", "l1", "()Lkotlin/sequences/m;", "values", "profiles-ui_voyoroRelease"}, k = 1, mv = {1, 9, 0})
@StabilityInferred(parameters = 0)
public final class SelectProfilePreviewProvider implements PreviewParameterProvider<SelectProfileViewModel.UiState> {
    public static final int STABLE = 8;

    @NotNull
    public final List<ProfileListItem.Profile> profiles = x.O(new ProfileListItem.Profile(new Profile2("1", new Profile2.Image("", ""), false, "Han Solo", false, null, Profile2.LockType.NONE, null, null, new Profile2.Settings(null, null, null, null, 15, null)), true), new ProfileListItem.Profile(new Profile2("2", new Profile2.Image("", ""), false, "Anakin", false, null, Profile2.LockType.PIN, null, null, new Profile2.Settings(null, null, null, null, 15, null)), false));

    @NotNull
    public final Sequence<SelectProfileViewModel.UiState> values = SequencesKt.sequenceOf(new SelectProfileViewModel.UiState(true, false, null, this.profiles), new SelectProfileViewModel.UiState(true, false, null, g0.E4(this.profiles, ProfileListItem.AddProfile.INSTANCE)), new SelectProfileViewModel.UiState(true, true, null, g0.E4(this.profiles, ProfileListItem.AddProfile.INSTANCE)), new SelectProfileViewModel.UiState(true, false, null, g0.E4(g0.J5(this.profiles, 1), ProfileListItem.AddProfile.INSTANCE)));

    @Override
    public int getCount() {
        return e.a(this);
    }

    @Override
    @NotNull
    public Sequence<SelectProfileViewModel.UiState> getValues() {
        return this.values;
    }
}
