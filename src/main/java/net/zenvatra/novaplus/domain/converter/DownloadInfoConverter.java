/*
 * Declares a one-way, non-null mapping from the API download info model to domain DownloadInfo.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.DownloadInfo;
import net.zenvatra.novaplus.networking.model.ApiDownloadInfo;

public interface DownloadInfoConverter {

  @NotNull DownloadInfo convert(@NotNull ApiDownloadInfo apiDownloadInfo);
}
