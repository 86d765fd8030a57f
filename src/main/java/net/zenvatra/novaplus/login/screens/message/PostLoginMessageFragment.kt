/*
 * Shows the post-login message from navigation arguments on a Compose screen. The screen's
 * callback sends the deeplink argument to the injected router.
 */
package net.zenvatra.novaplus.login.screens.message

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.navigation.MainRouter
import org.koin.android.ext.android.inject

class PostLoginMessageFragment : BaseComposeFragment() {
    private val mainRoute by inject<MainRouter>()
    private val args: PostLoginMessageFragmentArgs by navArgs()

    @Composable
    override fun FragmentContent() = PostLoginMessageScreen(args.message) {
        // Passes the fragment itself and the deeplink argument to the router.
        mainRoute.navigate(this, args.deeplink)
    }
}
