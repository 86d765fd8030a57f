package net.zenvatra.novaplus.streams.screens.errors.container;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.Metadata;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import net.zenvatra.novaplus.base.utils.AndroidStringKt;
import net.zenvatra.novaplus.domain.exception.TrialException;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0007\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004R \u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00020\u00058\u0016X\u0096\u0004\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0007\u001a\u0004\b\b\u0010\t\u00a8\u0006\u000b", d2 = {"Lnet/zenvatra/novaplus/streams/screens/errors/container/e;", "Landroidx/compose/ui/tooling/preview/f;", "Lnet/zenvatra/novaplus/streams/screens/errors/container/d;", "<init>", "()V", "Lkotlin/sequences/m;", "a", "Lkotlin/sequences/m;", "l1", "()Lkotlin/sequences/m;", "values", "streams_voyoroRelease"}, k = 1, mv = {1, 9, 0})
@StabilityInferred(parameters = 0)
public final class ErrorContainerPreviewProvider implements PreviewParameterProvider<ErrorContainer> {
    public static final int STABLE = 8;

    @NotNull
    public final Sequence<ErrorContainer> errors = SequencesKt.sequenceOf(new ErrorContainer.TrialWarningEffect(new TrialException(null, null, null, null), false), new ErrorContainer.PremiumEffect(AndroidStringKt.toAndroidString("Title"), AndroidStringKt.toAndroidString("Message"), false), new ErrorContainer.ErrorState("12"));

    @Override
    public int getCount() {
        return androidx.compose.ui.tooling.preview.e.a(this);
    }

    @Override
    @NotNull
    public Sequence<ErrorContainer> getValues() {
        return this.errors;
    }
}
