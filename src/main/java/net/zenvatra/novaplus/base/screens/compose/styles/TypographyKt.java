package net.zenvatra.novaplus.base.screens.compose.styles;

import androidx.compose.runtime.j;
import androidx.compose.runtime.w;
import androidx.compose.runtime.z;
import androidx.compose.ui.graphics.l2;
import androidx.compose.ui.text.font.a0;
import androidx.compose.ui.text.font.c0;
import androidx.compose.ui.text.font.h0;
import androidx.compose.ui.text.font.r0;
import androidx.compose.ui.text.style.k;
import androidx.compose.ui.text.y0;

import kotlin.Metadata;

import net.zenvatra.novaplus.base.AppResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a\u000f\u0010\u0001\u001a\u00020\0H\u0007\u00a2\u0006\u0004\b\u0001\u0010\u0002\u001aC\u0010\r\u001a\u00020\f2\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00032\b\b\u0002\u0010\u0007\u001a\u00020\u00062\b\b\u0002\u0010\t\u001a\u00020\b2\b\b\u0002\u0010\u000b\u001a\u00020\nH\u0003\u00f8\u0001\0\u00f8\u0001\u0001\u00a2\u0006\u0004\b\r\u0010\u000e\"\u0014\u0010\u0011\u001a\u00020\u000f8\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\r\u0010\u0010\u0082\u0002\u000b\n\u0005\b\u00a1\u001e0\u0001\n\u0002\b\u0019\u00a8\u0006\u0012"}, d2 = {"Lnet/zenvatra/novaplus/base/screens/compose/styles/e;", "b", "(Landroidx/compose/runtime/w;I)Lnet/zenvatra/novaplus/base/screens/compose/styles/e;", "Landroidx/compose/ui/unit/v;", "fontSize", "lineHeight", "Landroidx/compose/ui/graphics/l2;", "color", "Landroidx/compose/ui/text/font/r0;", "fontWeight", "Landroidx/compose/ui/text/style/k;", "textDecoration", "Landroidx/compose/ui/text/y0;", "a", "(JJJLandroidx/compose/ui/text/font/r0;Landroidx/compose/ui/text/style/k;Landroidx/compose/runtime/w;II)Landroidx/compose/ui/text/y0;", "Landroidx/compose/ui/text/font/a0;", "Landroidx/compose/ui/text/font/a0;", "defaultFontFamily", "base_voyoroRelease"}, k = 2, mv = {1, 9, 0})
public final class TypographyKt {
    @NotNull
    public static final a0 defaultFontFamily = c0.c(h0.f(AppResources.font.roboto_regular, r0.g(), 0, 0, 12, (Object) null), h0.f(AppResources.font.roboto_bold, r0.b(), 0, 0, 12, (Object) null), h0.f(AppResources.font.roboto_medium, r0.f(), 0, 0, 12, (Object) null));

    @j
    public static final y0 defaultTextStyle(long fontSize, long lineHeight, long color, r0 fontWeight, k textDecoration, w composer, int $changed, int $default) {
        composer.I(-1617643531);
        // Bits of $default mark the parameters that fall back to their default values.
        long color2 = ($default & 4) != 0 ? NovaTheme.INSTANCE.getColors(composer, 6).content : color;
        r0 fontWeight2 = ($default & 8) != 0 ? r0.g() : fontWeight;
        k textDecoration2 = ($default & 16) != 0 ? k.b() : textDecoration;
        if (z.g0()) {
            z.w0(-1617643531, $changed, -1, "net.zenvatra.novaplus.base.screens.compose.styles.defaultTextStyle (Typography.kt:206)");
        }
        y0 textStyle = new y0(color2, fontSize, fontWeight2, null, null, defaultFontFamily, null, 0L, null, null, null, 0L, textDecoration2, null, null, null, lineHeight, null, null, null, null, null, 4124632, null);
        if (z.g0()) {
            z.v0();
        }
        composer.e0();
        return textStyle;
    }

    @j
    @NotNull
    public static final DesignSystemTypography designSystemTypography(@Nullable w composer, int $changed) {
        composer.I(-1799111918);
        if (z.g0()) {
            z.w0(-1799111918, $changed, -1, "net.zenvatra.novaplus.base.screens.compose.styles.designSystemTypography (Typography.kt:117)");
        }
        DesignSystemTypography designSystemTypography = new DesignSystemTypography(new DesignSystemTypography.HeadingStyles(defaultTextStyle(androidx.compose.ui.unit.w.m(32), androidx.compose.ui.unit.w.m(40), 0, r0.b(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(18), androidx.compose.ui.unit.w.m(28), 0, r0.b(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(24), androidx.compose.ui.unit.w.m(32), 0, r0.b(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(15), androidx.compose.ui.unit.w.m(18), 0, r0.f(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(20), androidx.compose.ui.unit.w.m(28), 0, r0.b(), (k) null, composer, 3126, 20)), new DesignSystemTypography.BodyStyles(defaultTextStyle(androidx.compose.ui.unit.w.m(16), androidx.compose.ui.unit.w.m(24), 0, r0.f(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(16), androidx.compose.ui.unit.w.m(24), NovaTheme.INSTANCE.getColors(composer, 6).accent, r0.f(), (k) null, composer, 3126, 16), defaultTextStyle(androidx.compose.ui.unit.w.m(14), androidx.compose.ui.unit.w.m(20), 0, r0.f(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(12), androidx.compose.ui.unit.w.m(16), 0, r0.f(), (k) null, composer, 3126, 20)), defaultTextStyle(androidx.compose.ui.unit.w.m(12), androidx.compose.ui.unit.w.m(18), NovaTheme.INSTANCE.getColors(composer, 6).accent, r0.f(), (k) null, composer, 3126, 16), new DesignSystemTypography.ButtonStyles(defaultTextStyle(androidx.compose.ui.unit.w.m(18), androidx.compose.ui.unit.w.m(24), 0, r0.f(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(16), androidx.compose.ui.unit.w.m(24), 0, r0.f(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(13), androidx.compose.ui.unit.w.m(20), 0, r0.f(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(14), androidx.compose.ui.unit.w.m(22), 0, r0.f(), k.c(), composer, 27702, 4)), new DesignSystemTypography.CaptionStyles(defaultTextStyle(androidx.compose.ui.unit.w.m(16), androidx.compose.ui.unit.w.m(24), 0, r0.f(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(16), androidx.compose.ui.unit.w.m(24), l2.w(NovaTheme.INSTANCE.getColors(composer, 6).accent, 0.85f, 0.0f, 0.0f, 0.0f, 14, (Object) null), r0.f(), (k) null, composer, 3126, 16), defaultTextStyle(androidx.compose.ui.unit.w.m(12), androidx.compose.ui.unit.w.m(12), NovaTheme.INSTANCE.getColors(composer, 6).accent, r0.f(), (k) null, composer, 3126, 16), defaultTextStyle(androidx.compose.ui.unit.w.m(12), androidx.compose.ui.unit.w.m(12), NovaTheme.INSTANCE.getColors(composer, 6).info, r0.f(), (k) null, composer, 3126, 16), defaultTextStyle(androidx.compose.ui.unit.w.m(12), androidx.compose.ui.unit.w.m(12), NovaTheme.INSTANCE.getColors(composer, 6).error, r0.f(), (k) null, composer, 3126, 16)), new DesignSystemTypography.LabelStyles(defaultTextStyle(androidx.compose.ui.unit.w.m(14), androidx.compose.ui.unit.w.m(19), NovaTheme.INSTANCE.getColors(composer, 6).info, r0.f(), (k) null, composer, 3126, 16)), defaultTextStyle(androidx.compose.ui.unit.w.m(10), androidx.compose.ui.unit.w.m(10), 0, r0.f(), (k) null, composer, 3126, 20), defaultTextStyle(androidx.compose.ui.unit.w.m(14), androidx.compose.ui.unit.w.m(24), l2.w(NovaTheme.INSTANCE.getColors(composer, 6).content, 0.8f, 0.0f, 0.0f, 0.0f, 14, (Object) null), r0.f(), (k) null, composer, 3126, 16));
        if (z.g0()) {
            z.v0();
        }
        composer.e0();
        return designSystemTypography;
    }
}
