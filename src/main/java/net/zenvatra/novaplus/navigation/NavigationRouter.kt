package net.zenvatra.novaplus.navigation

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.domain.Content

/**
 * Opens a content's detail from a screen.
 */
interface NavigationRouter {
    fun openDetail(fragment: Fragment, content: Content)
}
