package net.zenvatra.novaplus.base.screens.compose.components;

import androidx.compose.ui.tooling.preview.e;
import androidx.compose.ui.tooling.preview.f;

import kotlin.Metadata;
import kotlin.sequences.m;
import kotlin.sequences.s;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0002\u0018\u00002\n\u0012\u0006\u0012\u0004\u0018\u00010\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004R\"\u0010\n\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00020\u00058\u0016X\u0096\u0004\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0007\u001a\u0004\b\b\u0010\t\u00a8\u0006\u000b"}, d2 = {"Lnet/zenvatra/novaplus/base/screens/compose/components/x;", "Landroidx/compose/ui/tooling/preview/f;", "", "<init>", "()V", "Lkotlin/sequences/m;", "a", "Lkotlin/sequences/m;", "l1", "()Lkotlin/sequences/m;", "values", "base_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public final class PreviewPriceProvider implements f<String> {
    @NotNull
    public final m<String> values = s.q("100 Kc", null);

    @Override
    public int getCount() {
        return e.a(this);
    }

    @Override
    @NotNull
    public m<String> l1() {
        return this.values;
    }
}
