package net.zenvatra.novaplus.networking;

import kotlin.Metadata;

import okhttp3.b0;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0004\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0004\u001a\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006", d2 = {"Lnet/zenvatra/novaplus/networking/d;",
        "", "Lokhttp3/b0$a;", "builder", "a", "(Lokhttp3/b0$a;)Lokhttp3/b0$a;", "networking_voyoroRelease"}, k = 1, mv = {1,
        9, 0})
public interface OkHttpBuilderCustomizer {
    @NotNull
    b0.a customize(@NotNull b0.a builder);
}
