package net.zenvatra.novaplus.browseall.model.converter;

import net.zenvatra.novaplus.browseall.model.CategoryContent;
import net.zenvatra.novaplus.networking.model.response.CategoryContentResponse;

import org.jetbrains.annotations.l;

public interface CategoryContentConverter {
    @l
    CategoryContent convert(@l CategoryContentResponse categoryContentResponse);
}
