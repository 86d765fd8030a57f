package net.zenvatra.novaplus.router

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.R
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.deeplink.DeepLinkParser
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.navigation.MainRouter
import net.zenvatra.novaplus.user.model.repository.UserRepository
import net.zenvatra.novaplus.utils.FeatureFlags
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The launcher: the splash, with its sound where the flavour has one, then the route by the login
 * state to the screen that the deep link names.
 */
class RouterActivity : AppCompatActivity() {

    private val userRepository: UserRepository by inject()
    private val deepLinkParser: DeepLinkParser by inject()
    private val loginNavigator: LoginNavigator by inject()
    private val mainRouter: MainRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ImageView(this).apply {
            setImageResource(R.drawable.img_logo)
            scaleType = ImageView.ScaleType.CENTER
        })
        if (savedInstanceState == null && FeatureFlags.getSplashAudioEnabled()) playSplashSound()
        lifecycleScope.launch {
            open(route(deepLink()))
            finish()
        }
    }

    /**
     * A link that another screen of the app built, else the web link that opened the app; a web
     * link that can't be read opens the app where it starts.
     */
    private suspend fun deepLink(): DeepLink? =
        IntentCompat.getParcelableExtra(intent, EXTRA_DEEP_LINK, DeepLink::class.java)
            ?: intent.data?.let { uri ->
                runCatching { deepLinkParser.parse(uri) }.onFailure { Timber.w(it, "Deep link $uri") }.getOrNull()
            }

    private suspend fun route(deepLink: DeepLink?): DeepLinkRoute =
        if (userRepository.isUserSigned()) {
            DeepLinkRoute.TabRoute(mainRouter, deepLink)
        } else {
            DeepLinkRoute.ScreenRoute(loginNavigator, deepLink)
        }

    private fun open(route: DeepLinkRoute) = when (route) {
        is DeepLinkRoute.ScreenRoute ->
            route.route.openLoginFromActivity(this, LoginNavigator.NavigationMode.NewTask, route.deepLink)
        is DeepLinkRoute.TabRoute -> startActivity(route.route.buildIntent(this, route.deepLink))
        is DeepLinkRoute.ModalRoute -> route.route.navigate(this, route.deepLink)
    }

    /**
     * The sound plays on by itself while the app goes on to its first screen.
     */
    private fun playSplashSound() {
        MediaPlayer().apply {
            setDataSource(this@RouterActivity, Uri.parse("android.resource://$packageName/${R.raw.splash_sound}"))
            setOnPreparedListener(RouterPreparedListener())
            setOnCompletionListener { it.release() }
            prepareAsync()
        }
    }

    companion object {
        private const val EXTRA_DEEP_LINK = "deep_link"

        fun getDeeplinkIntent(context: Context, deepLink: DeepLink): Intent =
            Intent(context, RouterActivity::class.java).putExtra(EXTRA_DEEP_LINK, deepLink)

        @JvmStatic
        fun onMediaPlayerPrepared(player: MediaPlayer) = player.start()
    }
}
