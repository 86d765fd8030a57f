/*
 * Lets the user type a code and submit it to TvConnectViewModel, closing the host activity once
 * the view model reports success. Injected observers are attached in onCreate, and error dialogs
 * are wired in onViewCreated. The layout's viewCreated hook switches between the form and an empty
 * state, and enables submitting only for six-character input. Errors arrive as dialogs with
 * generic fallback text.
 */
package net.zenvatra.novaplus.main.screens.profile.tvconnect

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.addTextChangedListener
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.main.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartTvConnectFragment : BaseFragment<TvCodeSanitizer>() {

    override var provideToolbar: Boolean = true

    private val viewModel: TvConnectViewModel by viewModel()

    private val globalLogoutObserver: CompositeEventObserver by inject()
    private val noticesObserver: CompositeEventObserver by inject()

    override val title: String get() = getString(R.string.smart_tv_connect_title)

    private val enteredCode: String?
        get() = layout.codeInput.text?.toString()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both injected observers are attached to the view model here, once per fragment creation
        // and before the view is built.
        globalLogoutObserver.observe(this, viewModel)
        noticesObserver.observe(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeErrors()
    }

    override fun setupActionBar(supportActionBar: ActionBar?, toolbar: Toolbar?) {
        setupDefaultActionBar(supportActionBar)
        toolbar?.setNavigationIcon(R.drawable.ic_ab_back)
    }

    override fun createContentView(parent: Context): TvCodeSanitizer =
        TvCodeSanitizer(parent)

    override fun TvCodeSanitizer.viewCreated(savedInstanceState: Bundle?) {
        // Empty hides the form and shows the empty state, and any other state shows the form;
        // Success also closes the host activity with RESULT_OK so the caller can react to the
        // link.
        observe(viewModel.deviceState) { state ->
            content.visibility = if (state == ResourceState.Empty) View.GONE else View.VISIBLE
            emptyState.visibility = if (state == ResourceState.Empty) View.VISIBLE else View.GONE

            if (state is ResourceState.Success) {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        submitButton.t {
            // A null text submits nothing, and the button's enabled state is the only length check
            // before submitting.
            enteredCode?.let(viewModel::submitCode)
        }

        // Only onTextChanged does anything; the other two callbacks are empty no-ops.
        codeInput.addTextChangedListener(
            afterTextChanged = {},
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ ->
                updateSubmitButton(text)
            }
        )
        // Sets the starting button state for input already present, since the listener only fires
        // on later edits.
        updateSubmitButton(enteredCode)
    }

    private fun observeErrors() {
        // A missing title or message falls back to generic strings, and the dialog is tagged with
        // its class name.
        observe(viewModel.errors) { error ->
            TvConnectDialog.newInstance(
                title = error.title ?: getString(R.string.basic_error),
                message = error.message ?: getString(R.string.basic_api_error_message),
            ).show(childFragmentManager, TvConnectDialog::class.java.name)
        }
    }

    private fun updateSubmitButton(text: CharSequence?) {
        // Counts characters only, not their content: "12345" or null disables the button, while
        // "123456" or "abcdef" enables it.
        layout.submitButton.isEnabled = text != null && text.length == SmartTvConnectFragment.VALID_CODE_LENGTH
    }

    companion object {
        private const val VALID_CODE_LENGTH = 6
    }
}
