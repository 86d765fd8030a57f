package net.zenvatra.novaplus.downloads.stream

import kotlinx.coroutines.CoroutineScope
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.streams.handlers.StreamFetcher
import net.zenvatra.novaplus.streams.handlers.StreamProvider
import net.zenvatra.novaplus.user.model.repository.UserRepository

/**
 * Adds no behaviour of its own; every argument goes to StreamFetcher unchanged and in the same
 * order.
 */
class DownloadsStreamFetcher(
    coroutineScope: CoroutineScope,
    streamProvider: StreamProvider,
    errorHandler: AutoplayDataHandler,
    userRepository: UserRepository,
    contentType: ContentType,
) : StreamFetcher(coroutineScope, streamProvider, errorHandler, userRepository, contentType)
