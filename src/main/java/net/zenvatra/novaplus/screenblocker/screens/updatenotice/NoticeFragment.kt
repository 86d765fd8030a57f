/*
 * Shows a notice handed over in the fragment arguments: createArguments puts a Notice into a
 * bundle under one key, and viewCreated reads it back to fill the title and message and set up the
 * two buttons. The close button is hidden for forced notices, and the action button is shown only
 * when the notice has an action other than NONE.
 */
package net.zenvatra.novaplus.screenblocker.screens.updatenotice

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import io.github.ackeecz.extensions.android.c
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.domain.Notice
import net.zenvatra.novaplus.screenblocker.R
import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.koin.android.ext.android.inject

class NoticeFragment : BaseFragment<NoticeView>() {

    private val userRepository: UserRepository by inject()

    override fun createContentView(parent: Context) = NoticeView(parent)

    override fun NoticeView.viewCreated(savedState: Bundle?) {
        // The !! throws if the arguments were not built through createArguments, so callers must
        // pass the bundle it returns.
        val notice = requireArguments().getParcelable<Notice>(NOTICE_KEY)!!

        titleView.text = notice.title
        messageView.text = notice.text

        closeButton.isVisible = !notice.forced
        actionButton.isVisible = notice.action != Notice.NoticeAction.NONE
        // Only UPDATE_APPS gets a label here.
        actionButton.text = when (notice.action) {
            Notice.NoticeAction.UPDATE_APPS -> getString(R.string.basic_update)
            else -> null
        }

        actionButton.t {
            when (notice.action) {
                // For UPDATE_APPS the block calls c on this fragment; every other action does
                // nothing.
                Notice.NoticeAction.UPDATE_APPS -> this@NoticeFragment.c()
                else -> Unit
            }
        }
        closeButton.t {
            // Closing dismisses the notice before the activity is finished.
            userRepository.dismissNotice()
            requireActivity().finish()
        }
    }

    companion object {

        private const val NOTICE_KEY = "notice"

        fun createArguments(notice: Notice) = bundleOf(
            NOTICE_KEY to notice
        )
    }
}
