/*
 * Converts network download info into DownloadInfo, reading start and end times as seconds into
 * threeten Durations.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.DownloadInfo
import net.zenvatra.novaplus.networking.model.ApiDownloadInfo

internal class DownloadInfoConverterImpl : DownloadInfoConverter {
    /**
     * Missing availability becomes false and a missing start becomes zero, but a missing end stays
     * null.
     */
    override fun convert(apiDownloadInfo: ApiDownloadInfo): DownloadInfo = DownloadInfo(
        available = apiDownloadInfo.available ?: false,
        startTime = apiDownloadInfo.startTime?.let { org.threeten.bp.Duration.ofSeconds(it.toLong()) } ?: org.threeten.bp.Duration.ZERO,
        endTime = apiDownloadInfo.endTime?.let { org.threeten.bp.Duration.ofSeconds(it.toLong()) }
    )
}
