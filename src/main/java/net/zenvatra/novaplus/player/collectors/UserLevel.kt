package net.zenvatra.novaplus.player.collectors

/** The user's subscription level, for the video analytics. */
suspend fun fetchUserLevel(collector: NovaConvivaCollector): String? = collector.dependencyLookup.userLevel()
