package net.zenvatra.novaplus

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.NovaBackend
import com.google.firebase.FirebaseApp
import net.zenvatra.novaplus.auth.di.authModule
import net.zenvatra.novaplus.base.di.baseModule
import net.zenvatra.novaplus.database.di.databaseModule
import net.zenvatra.novaplus.di.appModule
import net.zenvatra.novaplus.domain.di.domainModule
import net.zenvatra.novaplus.main.di.mainModule
import net.zenvatra.novaplus.streams.di.streamsModule
import net.zenvatra.novaplus.networking.di.networkingModule
import net.zenvatra.novaplus.networking.environment.config.VoyoRoApiEnvironmentProvider
import net.zenvatra.novaplus.notifications.di.notificationsModule
import net.zenvatra.novaplus.profiles.profilesModule
import net.zenvatra.novaplus.user.di.userModule
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Starts the backend stand-in on a free port and the app's modules, in App's order, against it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    protected lateinit var backend: NovaBackend

    @Before
    fun startBackendAndModules() {
        backend = startBackendStandIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        startModules()
    }

    /** Starts the modules again, as a new start of the app does; what is stored stays. */
    protected fun startModules() {
        GlobalContext.getOrNull()?.let { stopKoin() }
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                listOf(
                    appModule, authModule, baseModule, domainModule, databaseModule, networkingModule, notificationsModule, userModule,
                    mainModule, streamsModule, profilesModule,
                )
            )
        }
    }

    @After
    fun stopModulesAndBackend() {
        stopKoin()
        backend.stopStandIn()
    }

    protected inline fun <reified T : Any> get(): T = GlobalContext.get().get()
}

/** Starts the backend stand-in on a free port and points the app at it. */
fun startBackendStandIn(): NovaBackend =
    NovaBackend.start(port = 0).also { System.setProperty(VoyoRoApiEnvironmentProvider.BACKEND_URL, it.baseUrl) }

/** Stops the backend stand-in and takes the app's pointer to it away. */
fun NovaBackend.stopStandIn() {
    stop()
    System.clearProperty(VoyoRoApiEnvironmentProvider.BACKEND_URL)
}
