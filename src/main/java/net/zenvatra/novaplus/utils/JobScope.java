package net.zenvatra.novaplus.utils;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An implementation of [AwaitingScope] that uses a [Job].
 */
@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003R\u001a\u0010\b\u001a\u00020\u00048\u0016X\u0096\u0004\u00a2\u0006\f\n\u0004\b\u0005\u0010\u0006\u001a\u0004\b\u0005\u0010\u0007\u00a8\u0006\t", d2 = {
    "Lnet/zenvatra/novaplus/utils/c;",
    "Lnet/zenvatra/novaplus/utils/b;",
    "<init>", "()V",
    "Lkotlinx/coroutines/a0;",
    "a",
    "Lkotlinx/coroutines/a0;",
    "()Lkotlinx/coroutines/a0;",
    "coroutineContext",
    "utils_voyoroRelease"
}, k = 1, mv = {1, 9, 0})
public final class JobScope implements AwaitingScope {

    @NotNull
    public final CompletableJob job = JobKt.Job(null);

    public JobScope() {
    }

    @NotNull
    public CompletableJob getJob() {
        return this.job;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return getJob();
    }

    @Override
    @Nullable
    public <T> Object launchAndAwait(@NotNull
    CoroutineContext context, @NotNull
    Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull
    Continuation<? super T> continuation) {
        return AwaitingScope.AwaitingScopeDefaults.launchAndAwait(this, context, block, continuation);
    }
}
