package net.zenvatra.novaplus.streams.model.repository;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import net.zenvatra.novaplus.streams.model.PlayerStream;
import net.zenvatra.novaplus.streams.model.RequestData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001b\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0005\u0010\u0006\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0007", d2 = {"Lnet/zenvatra/novaplus/streams/model/repository/a;", "", "Lnet/zenvatra/novaplus/streams/model/d;", "requestData", "Lnet/zenvatra/novaplus/streams/model/PlayerStream;", "a", "(Lnet/zenvatra/novaplus/streams/model/d;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "streams_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface PlayerStreamRepository {
    @Nullable
    Object getPlayerStream(@NotNull RequestData requestData, @NotNull Continuation<? super PlayerStream> continuation);
}
