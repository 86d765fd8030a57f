/*
 * Runs a player error modal whose pages are each served by one of four controllers. The view model
 * follows the nav controller's current page, starting from the page derived from the stream error,
 * and shows the content of the first controller that handles that page. Callback interfaces are
 * delegated to the matching controllers, so UI events go straight to them. At construction each
 * controller is attached and bound to the shared nav controller, navigation results feed a dialog
 * result flow, and every push onto the page stack reloads and notifies the controller for the new
 * top page.
 */
package net.zenvatra.novaplus.streams.screens.errors.container

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.streams.screens.errors.StreamError
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeCallbacks
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeModalController
import net.zenvatra.novaplus.streams.screens.errors.general.ErrorPageActions
import net.zenvatra.novaplus.streams.screens.errors.general.ErrorPageHandler
import net.zenvatra.novaplus.streams.screens.errors.navigation.DialogResult
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorNavController
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage
import net.zenvatra.novaplus.streams.screens.errors.shared.ErrorViewModel
import net.zenvatra.novaplus.streams.screens.errors.trialwarning.TrialWarningCallbacks
import net.zenvatra.novaplus.streams.screens.errors.trialwarning.TrialWarningViewModel
import net.zenvatra.novaplus.streams.screens.errors.upsell.UpsellErrorViewModel
import net.zenvatra.novaplus.subscription.screens.upsell.SubscriptionUpsellCallbacks

class PlayerErrorModalViewModel(
    private val streamError: StreamError,
    val modalNavController: ErrorNavController,
    private val trialWarningModalController: TrialWarningViewModel,
    private val subscriptionUpsellModalController: UpsellErrorViewModel,
    private val confirmAgeModalController: ConfirmAgeModalController,
    private val generalErrorModalController: ErrorPageHandler,
) : BaseViewModel2(), ErrorContainerActions,
    TrialWarningCallbacks by trialWarningModalController,
    SubscriptionUpsellCallbacks by subscriptionUpsellModalController,
    ConfirmAgeCallbacks by confirmAgeModalController,
    ErrorPageActions by generalErrorModalController {

    /**
     * Order matters: both the screen state and the page resetting pick the first controller whose
     * handlesPage matches.
     */
    private val pageControllers: List<ErrorViewModel> = listOf(
        trialWarningModalController,
        subscriptionUpsellModalController,
        confirmAgeModalController,
        generalErrorModalController
    )

    /**
     * Eager sharing with the stream error's page as the initial value gives screenStateStream a
     * page before the nav controller emits.
     */
    private val currentPageStream: StateFlow<ErrorPage> = modalNavController.currentPage()
        .stateIn(viewModelScope, SharingStarted.Eagerly, streamError.toErrorPage())

    /**
     * On each page change, flatMapLatest cancels collection of the previous controller's content.
     * If no controller handles a page, first throws NoSuchElementException. The value stays null
     * until the first content arrives.
     */
    val screenStateStream: StateFlow<ScreenState?> = currentPageStream
        .flatMapLatest { page ->
            pageControllers.first { it.handlesPage(page) }.contentStream
        }
        .map { content -> ScreenState(content) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /**
     * Holds the latest navigation result and is null until the first result arrives.
     */
    private val _dialogResultStream = MutableStateFlow<DialogResult?>(null)
    val dialogResultStream = _dialogResultStream.asStateFlow()

    /**
     * Runs after the property initializers above, so the page and screen state streams are already
     * collecting.
     */
    init {
        setUpPageControllers()
    }

    override fun onCloseSheetClick() {
        modalNavController.close()
    }

    private fun setUpPageControllers() {
        pageControllers.forEach { controller ->
            controller.attach(viewModelScope, errorHandler)
            controller.bindNavController(modalNavController)
        }

        // Forwards navigation results to the dialog result stream
        modalNavController.setOnResultListener(streamError.toErrorPage()) { result ->
            _dialogResultStream.value = DialogResult(result.resultCode, result.data)
        }

        setUpPageResetting()
    }

    /* Ensures that when a page is pushed onto the page stack,
     * its controller is reset and notified of the page.*/
    private fun setUpPageResetting() {
        // scan pairs each stack with the one before it. From the seed (empty, empty), stacks [A]
        // then [A,B] emit ([],[A]) and then ([A],[A,B]). Only a larger size counts as a push, so
        // pops and same-size replacements are ignored.
        modalNavController.pageStack()
            .scan(listOf<ErrorPage>() to listOf<ErrorPage>()) { (_, new), value ->
                new to value
            }
            .onEach { (oldPageStack, newPageStack) ->
                if (newPageStack.size > oldPageStack.size) {
                    val page = newPageStack.lastOrNull()
                    val controller = pageControllers.firstOrNull { page != null && it.handlesPage(page) }
                    // Content is reloaded before onPageSelected, so the controller is told about
                    // the page only after its reset.
                    controller?.reloadContent()
                    if (page != null && controller != null) {
                        controller.onPageSelected(page)
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
