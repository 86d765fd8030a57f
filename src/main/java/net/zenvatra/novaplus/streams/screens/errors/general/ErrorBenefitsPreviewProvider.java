package net.zenvatra.novaplus.streams.screens.errors.general;

import kotlin.collections.j0;
import kotlin.collections.x;
import kotlin.i0;
import kotlin.sequences.m;
import kotlin.sequences.s;

import net.zenvatra.novaplus.domain.player.Benefits;

import org.jetbrains.annotations.l;

@i0(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004R \u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00020\u00058\u0016X\u0096\u0004\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0007\u001a\u0004\b\b\u0010\t\u00a8\u0006\u000b", d2 = {"Lnet/zenvatra/novaplus/streams/screens/errors/general/f;", "Landroidx/compose/ui/tooling/preview/f;", "Lnet/zenvatra/novaplus/streams/screens/errors/general/e;", "<init>", "()V", "Lkotlin/sequences/m;", "a", "Lkotlin/sequences/m;", "l1", "()Lkotlin/sequences/m;", "values", "streams_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public final class ErrorBenefitsPreviewProvider implements androidx.compose.ui.tooling.preview.f<ErrorBenefitsItem> {

    @l
    public final m<ErrorBenefitsItem> values = s.q(new ErrorBenefitsItem(new Benefits("100 CZK", x.O("Najlep\u0161\u00ed svetov\u00fd futbal \u2013 Liga majstrov, Premier League, La Liga, Bundesliga, Serie A", "\u0160portov\u00e1 sekcia s titulmi RFA, Formula 1, MotoGP a \u010fal\u0161\u00edmi \u0161portami", "\u017div\u00e9 vysielanie stan\u00edc Nova Sport 1 a\u017e 6, Canal+ Sport a\u202fCanal+ Action"))),
            new ErrorBenefitsItem(new Benefits("100 CZK", j0.a)), new ErrorBenefitsItem(null));

    @Override // androidx.compose.ui.tooling.preview.f
    public int getCount() {
        return androidx.compose.ui.tooling.preview.e.a(this);
    }

    @Override // androidx.compose.ui.tooling.preview.f
    @l
    public m<ErrorBenefitsItem> l1() {
        return this.values;
    }
}
