/*
 * Downloads' own StreamFetcher subtype; it adds no behaviour, passing scope and provider straight
 * to the base.
 */
package net.zenvatra.novaplus.downloads.stream

import kotlinx.coroutines.CoroutineScope
import net.zenvatra.novaplus.streams.handlers.StreamFetcher
import net.zenvatra.novaplus.streams.handlers.StreamProvider

class DownloadsStreamFetcher(
    coroutineScope: CoroutineScope,
    streamProvider: StreamProvider,
) : StreamFetcher(coroutineScope, streamProvider)
