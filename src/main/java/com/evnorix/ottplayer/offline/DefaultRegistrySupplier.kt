package com.evnorix.ottplayer.offline

/**
 * Supplier of download registry instances.
 */
object DefaultRegistrySupplier : () -> DownloadRegistry {
    /**
     * Every call delegates to DownloadRegistry.obtain(); no result is kept here.
     */
    override fun invoke() = DownloadRegistry.obtain()
}
