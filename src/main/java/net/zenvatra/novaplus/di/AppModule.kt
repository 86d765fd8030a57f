/*
 * Registers the app-wide Koin bindings: single entries are built once and shared, while factory
 * entries are built anew on each request.
 */
package net.zenvatra.novaplus.di

import android.content.Context
import net.zenvatra.novaplus.domain.deeplink.DeepLinkParser
import net.zenvatra.novaplus.domain.deeplink.DeepLinkPaths
import net.zenvatra.novaplus.navigation.DeepLinkIntentFactory
import net.zenvatra.novaplus.router.DeeplinkIntentHandler
import net.zenvatra.novaplus.utils.AppVersionProvider
import net.zenvatra.novaplus.utils.AwaitingScope
import net.zenvatra.novaplus.utils.DeviceNameProvider
import net.zenvatra.novaplus.utils.JobScope
import net.zenvatra.novaplus.utils.StartupInitializer
import net.zenvatra.novaplus.utils.UtilsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.UUID

val appModule = module {
    // Bound under the AwaitingScope type, so consumers must ask for that type and not for
    // JobScope.
    single<AwaitingScope> { JobScope() }
    single { UtilsProvider() }
    single { AppVersionProvider() }
    single { DeviceNameProvider(androidContext()) }
    factory { StartupInitializer(androidContext()) }
    // Gets the default path patterns; the second argument is resolved from the container by its
    // type.
    factory { DeepLinkParser(DeepLinkPaths(), get()) }
    factory<DeepLinkIntentFactory> { DeeplinkIntentHandler() }
    // One id per installation, kept until the app's data is cleared.
    single<String>(named("DeviceId")) {
        val preferences = androidContext().getSharedPreferences("device", Context.MODE_PRIVATE)
        // The first lookup finds nothing, so it makes a random UUID and stores it with apply,
        // which writes in the background. Because the binding is single, later lookups reuse the
        // cached string.
        preferences.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }
    }
}
