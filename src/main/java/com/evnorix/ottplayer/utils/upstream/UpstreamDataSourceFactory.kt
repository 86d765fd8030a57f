package com.evnorix.ottplayer.utils.upstream

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * Reads the streams from local files, assets and HTTP(S), the latter with the player's user agent.
 */
@OptIn(UnstableApi::class)
class UpstreamDataSourceFactory(context: Context, userAgent: String) : DataSource.Factory {
    private val factory = DefaultDataSource.Factory(
        context,
        DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setAllowCrossProtocolRedirects(true)
    )

    override fun createDataSource(): DataSource = factory.createDataSource()
}
