package net.zenvatra.novaplus.networking.environment;

import kotlin.Metadata;

import kotlinx.coroutines.flow.i;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\bf\u0018\u00002\u00020\u0001J\u0015\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u0002H&\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0006\u001a\u00020\u0003H&\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\b", d2 = {"Lnet/zenvatra/novaplus/networking/environment/c;",
        "", "Lkotlinx/coroutines/flow/i;", "Lnet/zenvatra/novaplus/networking/environment/a;", "a",
        "()Lkotlinx/coroutines/flow/i;", "d", "()Lnet/zenvatra/novaplus/networking/environment/a;",
        "networking_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface EnvironmentProvider {
    @NotNull
    i<ApiEnvironment> environmentFlow();

    @NotNull
    ApiEnvironment currentEnvironment();
}
