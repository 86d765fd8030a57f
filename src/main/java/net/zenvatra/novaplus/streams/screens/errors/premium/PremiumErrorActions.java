package net.zenvatra.novaplus.streams.screens.errors.premium;

import androidx.compose.runtime.p3;

import kotlin.Unit;
import kotlin.i0;

import org.jetbrains.annotations.l;

@p3
@i0(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0006\bg\u0018\u00002\u00020\u0001J\u001d\u0010\u0005\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0003H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lnet/zenvatra/novaplus/streams/screens/errors/premium/a;", "", "Lkotlin/Function0;", "", "showWebLogin", "s", "(Lkotlin/jvm/functions/a;)V", "e0", "()V", "streams_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface PremiumErrorActions {
    void retry();

    void showWebLogin(@l kotlin.jvm.functions.a<Unit> showWebLogin);
}
