/*
 * Overlay fragment that shows the upcoming media item with a seconds countdown, plus controls to
 * leave the overlay, play next now, or cancel. onCreateView reads the MediaInfo stored by
 * createArguments only to choose the movie or episode layout. bindMediaInfo then fills the views
 * from the NextPlayController's own nextMediaInfo, not the argument copy. It also registers the
 * countdown listener that unregisterListener later removes. One click listener serves the root,
 * the exit button and the next-touch area and dispatches on view id, using the controller that
 * bindMediaInfo stores.
 */
package com.evnorix.ottplayer.nova.controller.fragments

import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.evnorix.ottplayer.NextPlayController
import com.evnorix.ottplayer.controller.utils.formatDuration
import com.evnorix.ottplayer.listener.NextPlayListener
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.nova.controller.R as NovaResources
import com.evnorix.ottplayer.utils.extensions.findViewLazy
import com.evnorix.ottplayer.utils.extensions.removeElement
import com.evnorix.ottplayer.utils.extensions.toSpanned
import java.util.Calendar
import kotlin.math.ceil

/**
 * UI fragment showing the next play content
 *
 */
internal class PlayNextFragment : BaseNovaFragment() {

    companion object {
        /**
         * createArguments writes the MediaInfo under this key and onCreateView reads it back.
         */
        private const val ARG_MEDIA_INFO = "PlayNextFragment::ARG_MEDIA_INFO"

        /**
         * Creates an argument [Bundle] for configuring the fragment.
         *
         * @param mediaInfo The [MediaInfo] associated to the next play to display.
         * @return a [Bundle] with the given [mediaInfo].
         */
        fun createArguments(mediaInfo: MediaInfo): Bundle =
            bundleOf(ARG_MEDIA_INFO to mediaInfo)
    }

    /**
     * Overrides [canAutoHide] by forcing the overlay to stay visible.
     */
    override val canAutoHide: Boolean = false

    /**
     * Never detects touch events to collapse/expand the overlay.
     */
    override val canTouchHide: Boolean = false

    override val canBeShownLoading: Boolean = true

    /**
     * Whichever layout is inflated, bindMediaInfo and the countdown listener read these views, so
     * both layouts are looked up with the same ids.
     */
    private val exitButton: View by findViewLazy(NovaResources.id.play_next_exit)
    private val countdownTextView: TextView by findViewLazy(NovaResources.id.play_next_countdown)
    private val titleView: TextView by findViewLazy(NovaResources.id.play_next_title)
    private val subtitleView: TextView by findViewLazy(NovaResources.id.play_next_subtitle)
    private val infoView: TextView by findViewLazy(NovaResources.id.play_next_info)
    private val thumbnailView: ImageView by findViewLazy(NovaResources.id.play_next_thumbnail)
    private val nextTouchView: View by findViewLazy(NovaResources.id.play_next_next_touch)

    /**
     * Assigned only when bindMediaInfo finds a controller, and read by the next-touch and root
     * branches of onPlayNextClick.
     */
    private lateinit var nextPlayController: NextPlayController

    /**
     * Shared by the root view, the exit button and the next-touch view, and dispatched by view id.
     */
    private val onClickListener = View.OnClickListener { onPlayNextClick(it) }

    private val onNextPlayListener = object : NextPlayListener {
        override fun onCountdownProgress(currentMs: Long, totalMs: Long) {
            // Skips the update while the fragment has no context, because resources are needed to
            // build the text.
            context?.also {
                // Remaining time in whole seconds, rounded up.
                val countdown = ceil(((totalMs - currentMs).toFloat() / DateUtils.SECOND_IN_MILLIS).toDouble()).toInt()
                // With totalMs 10000 and currentMs 8300, 1700 ms remain, which rounds up to 2.
                // That count is passed both as the quantity that picks the plural form and as the
                // format argument.
                countdownTextView.text = resources.getQuantityString(
                    NovaResources.plurals.nova_auto_play_next_countdown,
                    countdown,
                    countdown,
                ).toSpanned()
            }
        }
    }

    /**
     * @see [removeElement]
     */
    override fun unregisterListener() {
        // If any link in this chain is null, nothing is removed.
        playbackController.mediaProvider?.getNextPlayController()?.onNextPlayListeners?.removeElement(onNextPlayListener)
    }

    /**
     * Shows the media info of the next play.
     */
    override fun bindMediaInfo() {
        // The exit button shows only when the playback controller reports that a next play is
        // available.
        exitButton.visibility = if (playbackController.isNextPlayAvailable) VISIBLE else GONE
        // Without a provider or controller, nothing is bound, no listener is added and
        // nextPlayController stays unassigned.
        playbackController.mediaProvider?.getNextPlayController()?.also {
            nextPlayController = it
            nextPlayController.onNextPlayListeners += onNextPlayListener
            // A missing next item returns after the listener is registered but before any view is
            // filled or the overlay is refreshed.
            val mediaInfo = nextPlayController.nextMediaInfo ?: return
            when (mediaInfo.type) {
                MediaInfo.Type.MOVIE -> {
                    titleView.text = mediaInfo.displayTitle
                    thumbnailView.setImageBitmap(mediaInfo.thumbnail)
                    var subtitle = ""

                    // Only the year is kept, read through a Calendar in the default time zone.
                    mediaInfo.releaseDate?.also {
                        val calendar = Calendar.getInstance().also { calendar -> calendar.time = it }
                        subtitle += calendar[Calendar.YEAR]
                    }

                    // formatDuration receives both the hours-and-minutes format and the
                    // minutes-only format.
                    mediaInfo.durationMs?.also {
                        val durationMs = it.toLong()
                        val hoursMinutesString = resources.getString(NovaResources.string.nova_auto_play_next_duration_hours_minutes_format)
                        val minutesString = resources.getString(NovaResources.string.nova_auto_play_next_duration_minutes_format)
                        // A separator is added only when text already precedes it, so the result
                        // never starts with one.
                        if (subtitle.isNotEmpty()) {
                            subtitle += "  |  "
                        }
                        subtitle += formatDuration(durationMs, hoursMinutesString, minutesString)
                    }

                    // need "+" at end otherwise 16 only shows without "+"
                    mediaInfo.contentRating?.also {
                        if (subtitle.isNotEmpty()) {
                            subtitle += "  |  "
                        }
                        // A rating of 16 becomes "16+", giving for example "2021  |  <formatted
                        // duration>  |  16+".
                        subtitle += "$it+"
                    }

                    // The info line is hidden when the item has no release date, no duration and
                    // no rating.
                    if (subtitle.isNotEmpty()) {
                        infoView.text = subtitle
                        infoView.visibility = VISIBLE
                    } else
                        infoView.visibility = GONE

                    // The subtitle view is hidden when the item has no subtitle.
                    mediaInfo.subtitle?.also {
                        subtitleView.text = it
                        subtitleView.visibility = VISIBLE
                    } ?: run {
                        subtitleView.visibility = GONE
                    }
                }
                MediaInfo.Type.EPISODE -> {
                    // Unlike the movie branch, this one hides nothing, so each view keeps its
                    // current visibility.
                    titleView.text = mediaInfo.title
                    subtitleView.text = mediaInfo.displayTitle
                    infoView.text = mediaInfo.description
                    thumbnailView.setImageBitmap(mediaInfo.thumbnail)
                }
                else -> return
            }

            // Runs only after a movie or episode has been bound; any other type returns above.
            playerOverlay.updateOverlay(ignoreVisibility = true, animate = true)
        }
    }

    /**
     * @see [Fragment.onCreateView]
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Extract MediaInfo from arguments
        val mediaInfo: MediaInfo? = arguments?.run {
            // From API 33 the typed getParcelable overload is used; older versions use the untyped
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(ARG_MEDIA_INFO, MediaInfo::class.java) else getParcelable(ARG_MEDIA_INFO)
        }

        // Check we have a valid MediaInfo
        if (mediaInfo != null) {
            // Pick the layout for the product category
            val layout = when (mediaInfo.type) {
                // Any type other than movie or episode throws IllegalStateException, so no view is
                // created for it.
                MediaInfo.Type.MOVIE -> NovaResources.layout.nova_fragment_play_next_movie
                MediaInfo.Type.EPISODE -> NovaResources.layout.nova_fragment_play_next_episode
                else -> error("Invalid productCategory '${mediaInfo.type}'")
            }

            // Init the view
            return inflater.inflate(layout, group, false)
        }
        // Reached when the arguments are absent or hold no MediaInfo, and throws
        // IllegalStateException.
        error("Missing MediaInfo")
    }

    /**
     * @see [Fragment.onViewCreated]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Background clicks reach the cancel branch only if the inflated root carries the
        // play_next_root id.
        view.setOnClickListener(onClickListener)
        exitButton.setOnClickListener(onClickListener)
        nextTouchView.setOnClickListener(onClickListener)
    }

    /**
     * Event handler, triggered when the user clicks on the UI buttons.
     * Handles the exit button, the next touch area and the background.
     *
     * @param v the view that has been clicked
     */
    private fun onPlayNextClick(v: View) {
        when (v.id) {
            NovaResources.id.play_next_exit -> {
                // Only clears the shown flag on the playback controller; the controller is neither
                // cancelled nor started here.
                playbackController.isPlayNextShown = false
            }
            NovaResources.id.play_next_next_touch -> {
                // Starts the next item right away.
                nextPlayController.playNext()
            }
            NovaResources.id.play_next_root -> {
                // A click on the background cancels the pending next play.
                nextPlayController.cancel()
            }
        }
    }
}
