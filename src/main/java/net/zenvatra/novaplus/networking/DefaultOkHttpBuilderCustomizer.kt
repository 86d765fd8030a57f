package net.zenvatra.novaplus.networking

import okhttp3.OkHttpClient

/**
 * Release builds take the client as it is built.
 */
class DefaultOkHttpBuilderCustomizer : OkHttpBuilderCustomizer {
    override fun customize(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
