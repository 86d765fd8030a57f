/*
 * Acts as a function taking a navigation result and forwards each result to the view model's
 * navigation controller, when one exists.
 */
package net.zenvatra.novaplus.streams.screens.errors.upsell

import net.zenvatra.novaplus.base.screens.navigation.NavigationResult

class UpsellResultForwarder(
  private val viewModel: UpsellErrorViewModel2
) : (NavigationResult) -> Unit {

  override fun invoke(navigationResult: NavigationResult) {
    deliverNavigationResult(navigationResult)
  }

  private fun deliverNavigationResult(navigationResult: NavigationResult) {
    // If navigationController() returns null, the result is dropped without error.
    viewModel.navigationController()?.deliverResult(navigationResult)
  }
}
