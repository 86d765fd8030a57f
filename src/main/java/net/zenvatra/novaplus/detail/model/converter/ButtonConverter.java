package net.zenvatra.novaplus.detail.model.converter;

import kotlin.Metadata;

import net.zenvatra.novaplus.detail.model.PlayButton;
import net.zenvatra.novaplus.detail.model.TrailerButton;
import net.zenvatra.novaplus.networking.model.ApiPlayButton;
import net.zenvatra.novaplus.networking.model.ApiTrailerButton;

@Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b`\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0017\u0010\n\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\u0007H&\u00a2\u0006\u0004\b\n\u0010\u000b\u00a8\u0006\f", d2 = {"Lnet/zenvatra/novaplus/detail/model/converter/c;", "", "Lnet/zenvatra/novaplus/networking/model/ApiPlayButton;", "apiPlayButton", "Lnet/zenvatra/novaplus/detail/model/b;", "a", "(Lnet/zenvatra/novaplus/networking/model/ApiPlayButton;)Lnet/zenvatra/novaplus/detail/model/b;", "Lnet/zenvatra/novaplus/networking/model/ApiTrailerButton;", "apiTrailerButton", "Lnet/zenvatra/novaplus/detail/model/h;", "b", "(Lnet/zenvatra/novaplus/networking/model/ApiTrailerButton;)Lnet/zenvatra/novaplus/detail/model/h;", "detail_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface ButtonConverter {
    @org.jetbrains.annotations.NotNull
    PlayButton toPlayButton(@org.jetbrains.annotations.NotNull
                       ApiPlayButton apiPlayButton);

    @org.jetbrains.annotations.NotNull
    TrailerButton toTrailerButton(@org.jetbrains.annotations.NotNull
                             ApiTrailerButton apiTrailerButton);
}
