/*
 * Each call passes the wrapped fragment to c.c.b in both argument positions and returns the
 * result.
 */
package net.zenvatra.novaplus.main.screens.downloads

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.c

internal class FragmentViewModelCreator(
    private val fragment: Fragment,
) : () -> c {
    override fun invoke(): c {
        return c.c.b(fragment, fragment)
    }
}
