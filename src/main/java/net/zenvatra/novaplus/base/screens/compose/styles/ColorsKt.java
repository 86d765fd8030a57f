package net.zenvatra.novaplus.base.screens.compose.styles;

import androidx.compose.runtime.j;
import androidx.compose.runtime.w;
import androidx.compose.runtime.z;
import androidx.compose.ui.graphics.l2;
import androidx.compose.ui.graphics.n2;
import androidx.compose.ui.res.b;

import kotlin.Metadata;

import net.zenvatra.novaplus.base.AppResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a\u000f\u0010\u0001\u001a\u00020\0H\u0007\u00a2\u0006\u0004\b\u0001\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lnet/zenvatra/novaplus/base/screens/compose/styles/a;", "a", "(Landroidx/compose/runtime/w;I)Lnet/zenvatra/novaplus/base/screens/compose/styles/a;", "base_voyoroRelease"}, k = 2, mv = {1, 9, 0})
public final class ColorsKt {
    @j
    @NotNull
    public static final DesignSystemColors designSystemColors(@Nullable w composer, int $changed) {
        composer.I(56063667);
        if (z.g0()) {
            z.w0(56063667, $changed, -1, "net.zenvatra.novaplus.base.screens.compose.styles.designSystemColors (Colors.kt:117)");
        }
        DesignSystemColors colors = new DesignSystemColors(b.a(AppResources.color.primary, composer, 0), b.a(AppResources.color.primaryVariant, composer, 0), b.a(AppResources.color.colorPrimaryRipple, composer, 0), new DesignSystemColors.TextFieldColors(b.a(AppResources.color.textFieldFocus, composer, 0)), new DesignSystemColors.ContentColors(n2.d(4280620370L), n2.d(4280887593L), n2.d(4279900698L), n2.d(4281282351L), n2.d(4278848010L), n2.b(657930)), b.a(AppResources.color.accent, composer, 0), b.a(AppResources.color.info, composer, 0), b.a(AppResources.color.content, composer, 0), b.a(AppResources.color.background, composer, 0), b.a(AppResources.color.selection, composer, 0), new DesignSystemColors.ActionButtonColors(b.a(AppResources.color.actionButtonPrimary, composer, 0), b.a(AppResources.color.actionButtonSecondary, composer, 0)), b.a(AppResources.color.gradientStart, composer, 0), b.a(AppResources.color.active, composer, 0), b.a(AppResources.color.error, composer, 0), b.a(AppResources.color.expired, composer, 0), b.a(AppResources.color.tag, composer, 0), new DesignSystemColors.OverlayColors(n2.d(4294967295L), b.a(AppResources.color.selection, composer, 0), n2.d(4294967295L), l2.w(b.a(AppResources.color.accent, composer, 0), 0.7f, 0.0f, 0.0f, 0.0f, 14, (Object) null), n2.h(l2.w(n2.d(4294967295L), 0.5f, 0.0f, 0.0f, 0.0f, 14, (Object) null), b.a(AppResources.color.background, composer, 0)), n2.h(l2.w(b.a(AppResources.color.selection, composer, 0), 0.5f, 0.0f, 0.0f, 0.0f, 14, (Object) null), b.a(AppResources.color.background, composer, 0)), n2.h(l2.w(n2.d(4294967295L), 0.4f, 0.0f, 0.0f, 0.0f, 14, (Object) null), b.a(AppResources.color.background, composer, 0)), n2.h(l2.w(b.a(AppResources.color.accent, composer, 0), 0.28f, 0.0f, 0.0f, 0.0f, 14, (Object) null), b.a(AppResources.color.background, composer, 0))), b.a(AppResources.color.divider, composer, 0));
        if (z.g0()) {
            z.v0();
        }
        composer.e0();
        return colors;
    }
}
