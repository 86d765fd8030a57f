package net.zenvatra.novaplus.networking

import android.content.Context

/**
 * Bound for the network layer's users; it holds the application context.
 */
class NetworkClient(private val context: Context)
