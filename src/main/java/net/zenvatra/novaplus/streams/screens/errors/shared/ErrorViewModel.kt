package net.zenvatra.novaplus.streams.screens.errors.shared

import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel
import net.zenvatra.novaplus.base.screens.viewmodel.ErrorHandler
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorNavController
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage

abstract class ErrorViewModel : BaseViewModel<ErrorHandler>() {
    /**
     * Stays null until bindNavController runs, so any use must cope with no controller being bound
     * yet.
     */
    var navController: ErrorNavController? = null

    abstract fun handlesPage(page: ErrorPage): Boolean
    abstract fun reloadContent()

    open fun onPageSelected(page: ErrorPage) {
        // Default: no-op. Override in your ViewModel if needed.
    }

    /**
     * Replaces any controller bound earlier.
     */
    fun bindNavController(navController: ErrorNavController) {
        this.navController = navController
    }
}
