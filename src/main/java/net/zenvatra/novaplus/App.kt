/*
 * Application entry point that sets up the process once at creation. It starts Koin with every
 * feature module plus the flavor modules, then plants a Timber tree and initialises time zone data
 * and the player SDK. It then runs the startup, notification, crash-reporting and anonymous-auth
 * setup, and installs Coil's global image loader. Every get() call resolves through the Koin graph
 * started first, so that start has to stay ahead of them.
 */
package net.zenvatra.novaplus

import android.app.Application
import coil.Coil
import coil.ImageLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jakewharton.threetenabp.AndroidThreeTen
import net.zenvatra.novaplus.auth.di.authModule
import net.zenvatra.novaplus.base.di.baseModule
import net.zenvatra.novaplus.browseall.di.browseAllModule
import net.zenvatra.novaplus.browseall.di.browseAllUiModule
import net.zenvatra.novaplus.database.di.databaseModule
import net.zenvatra.novaplus.detail.di.detailModule
import net.zenvatra.novaplus.detail.di.detailUiModule
import net.zenvatra.novaplus.di.appModule
import net.zenvatra.novaplus.di.flavorModuleModules
import net.zenvatra.novaplus.di.statsModule
import net.zenvatra.novaplus.domain.di.domainModule
import net.zenvatra.novaplus.downloads.cra.di.downloadsModuleCra
import net.zenvatra.novaplus.downloads.theo.di.downloadsModuleTheo
import net.zenvatra.novaplus.featureFlags.di.featureFlagsModule
import net.zenvatra.novaplus.login.di.loginModule
import net.zenvatra.novaplus.login.di.loginUiModule
import net.zenvatra.novaplus.main.di.mainModule
import net.zenvatra.novaplus.main.di.mainUiModule
import net.zenvatra.novaplus.networking.di.networkingModule
import net.zenvatra.novaplus.notifications.data.NotificationChannelsProvider
import net.zenvatra.novaplus.notifications.di.notificationsModule
import net.zenvatra.novaplus.player.cra.di.playerModuleCra
import net.zenvatra.novaplus.player.cra.utils.CraPlayerSdk
import net.zenvatra.novaplus.player.di.playerModule
import net.zenvatra.novaplus.player.di.playerModuleNg
import net.zenvatra.novaplus.playerdelegate.di.playerDelegateModule
import net.zenvatra.novaplus.profiles.profilesModule
import net.zenvatra.novaplus.profiles.ui.di.profilesUiModule
import net.zenvatra.novaplus.screenblocker.di.screenBlockerModule
import net.zenvatra.novaplus.screenblocker.di.screenBlockerUiModule
import net.zenvatra.novaplus.streams.di.streamsModule
import net.zenvatra.novaplus.user.AnonymousAuthenticationProvider
import net.zenvatra.novaplus.user.di.userModule
import net.zenvatra.novaplus.utils.FeatureFlags
import net.zenvatra.novaplus.utils.ReleaseTree
import net.zenvatra.novaplus.utils.StartupInitializer
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Declared open so it can be subclassed.
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Returning here skips all setup below, Koin included, so nothing in that process may rely
        // on these services.
        if (ProcessPhoenix.isPhoenixProcess(this)) return // exclude new process spawned to recreate activities

        // Koin has to be started before any get() below, or those lookups have no definitions to
        // resolve. The flavorModuleModules list is appended after the shared modules.
        startKoin {
            androidContext(this@App) // Android context
            modules(
                listOf(
                    appModule,
                    authModule,
                    baseModule,
                    domainModule,
                    downloadsModuleCra,
                    downloadsModuleTheo,
                    databaseModule,
                    featureFlagsModule,
                    networkingModule,
                    notificationsModule,
                    userModule,
                    browseAllModule,
                    browseAllUiModule,
                    detailModule,
                    detailUiModule,
                    loginModule,
                    loginUiModule,
                    mainModule,
                    mainUiModule,
                    playerModule,
                    playerModuleCra,
                    playerDelegateModule,
                    playerModuleNg,
                    streamsModule,
                    screenBlockerModule,
                    screenBlockerUiModule,
                    statsModule,
                    profilesUiModule,
                    profilesModule
                ) + flavorModuleModules
            )
        }

        // Debug builds log through Timber's DebugTree. All other builds use ReleaseTree.
        if (FeatureFlags.isDebug()) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(ReleaseTree())
        }

        // ThreeTenABP needs this init call before its date-time classes are used, so that its time
        // zone data is available.
        AndroidThreeTen.init(this)

        CraPlayerSdk.initialize(this)

        // The initializer comes from Koin, and its two init calls run in the order written,
        // foreground mode first.
        val startupInitializer = get<StartupInitializer>()
        startupInitializer.initForegroundMode(this)
        startupInitializer.initCAManager()

        // Notification channels are set up at every app start.
        get<NotificationChannelsProvider>().initChannels()

        FirebaseCrashlytics.getInstance().let {
            // The device id is a String bound in Koin under the "DeviceId" name. Setting it as the
            // Crashlytics user id ties crash reports to the device.
            val deviceId: String = GlobalContext.get().get(named("DeviceId"))
            it.setUserId(deviceId)
        }

        // Runs after Koin and Crashlytics setup, so the auth provider's dependencies are already
        // resolvable.
        get<AnonymousAuthenticationProvider>().initAuthentication()

        initCoil()
    }

    /**
     * Builds one ImageLoader on the OkHttpClient bound under "okhttp_static_url", with its context
     * taken from Koin. Coil.setImageLoader makes that loader the default for Coil image requests
     * in the app.
     */
    private fun initCoil() {
        val client = get<OkHttpClient>(named("okhttp_static_url"))

        val coilImageLoader = ImageLoader.Builder(
            context = get()
        ).okHttpClient(
            client
        ).build()

        Coil.setImageLoader(coilImageLoader)
    }

}
