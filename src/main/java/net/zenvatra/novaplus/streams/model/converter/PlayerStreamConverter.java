package net.zenvatra.novaplus.streams.model.converter;

import kotlin.Metadata;

import net.zenvatra.novaplus.networking.model.response.PlayerStreamResponse;
import net.zenvatra.novaplus.streams.model.PlayerStream;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lnet/zenvatra/novaplus/streams/model/converter/a;", "", "Lnet/zenvatra/novaplus/networking/model/response/PlayerStreamResponse;", "playerStreamResponse", "Lnet/zenvatra/novaplus/streams/model/PlayerStream;", "a", "(Lnet/zenvatra/novaplus/networking/model/response/PlayerStreamResponse;)Lnet/zenvatra/novaplus/streams/model/PlayerStream;", "streams_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface PlayerStreamConverter {
    @NotNull
    PlayerStream convert(@NotNull PlayerStreamResponse playerStreamResponse);
}
