package net.zenvatra.novaplus.utils;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A scope that provides a suspending [launchAndAwait] function.
 */
@Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0004\bf\u0018\u00002\u00020\u0001JL\u0010\n\u001a\u00028\0\"\u0004\b\0\u0010\u00022\b\b\u0002\u0010\u0004\u001a\u00020\u00032'\u0010\t\u001a#\b\u0001\u0012\u0004\u0012\u00020\u0001\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u00070\u0005\u00a2\u0006\u0002\b\bH\u0096@\u00f8\u0001\0\u00a2\u0006\u0004\b\n\u0010\u000b\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\f", d2 = {
    "Lnet/zenvatra/novaplus/utils/b;",
    "Lkotlinx/coroutines/r0;",
    "T",
    "Lkotlin/coroutines/f;", "context", "Lkotlin/Function2;", "Lkotlin/coroutines/Continuation;", "", "Lkotlin/v;", "block", "l", "(Lkotlin/coroutines/f;Lkotlin/jvm/functions/p;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "utils_voyoroRelease"
}, k = 1, mv = {1, 9, 0})
public interface AwaitingScope extends CoroutineScope {

    @Nullable
    public <T> Object launchAndAwait(@NotNull
    CoroutineContext context, @NotNull
    Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull
    Continuation<? super T> continuation);

    @Metadata(k = 3, mv = {1, 9, 0}, xi = 48)
    public static final class AwaitingScopeDefaults {

        @Nullable
        public static <T> Object launchAndAwait(@NotNull
        AwaitingScope $this, @NotNull
        CoroutineContext context, @NotNull
        Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull
        Continuation<? super T> continuation) {
            return BuildersKt.async($this, context, CoroutineStart.DEFAULT, block).await(continuation);
        }

        // Falls back to the scope's own context when the context argument was left out.
        public static Object launchAndAwait$default(AwaitingScope awaitingScope, CoroutineContext context, Function2 block, Continuation continuation, int mask, Object handler) {
            if (handler != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launchAndAwait");

            if ((mask & 1) != 0)
                context = awaitingScope.getCoroutineContext();

            return awaitingScope.launchAndAwait(context, block, continuation);
        }
    }
}
