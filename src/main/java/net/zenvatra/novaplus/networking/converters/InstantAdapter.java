package net.zenvatra.novaplus.networking.converters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.g;

@Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c0\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u001b\u0010\u0007\u001a\u0004\u0018\u00010\u00062\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004H\u0007\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001b\u0010\t\u001a\u0004\u0018\u00010\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0007\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lnet/zenvatra/novaplus/networking/converters/InstantAdapter;",
        "", "<init>", "()V", "", "value", "Lorg/threeten/bp/g;", "fromJson", "(Ljava/lang/Long;)Lorg/threeten/bp/g;",
        "toJson", "(Lorg/threeten/bp/g;)Ljava/lang/Long;", "networking_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public final class InstantAdapter {
    @NotNull
    public static final InstantAdapter INSTANCE = new InstantAdapter();

    public InstantAdapter() {
    }

    @FromJson
    @Nullable
    public final g fromJson(@Nullable Long value) {
        return value != null ? g.N(value) : null;
    }

    @ToJson
    @Nullable
    public final Long toJson(@Nullable g instant) {
        return instant != null ? Long.valueOf(instant.n0()) : null;
    }
}
