/*
 * Drives the Nova controller overlay on top of an OttPlayerFragment. attach inflates the overlay
 * into a container and subscribes to player, cast, fullscreen, next-play and layout events, and
 * detach removes those subscriptions. The events pick a ControllerFragment page through
 * updateControllerState or showFragment, and they toggle visibility through setControllerShown,
 * which fades the content view with one shared animator. A finished fade-in queues a
 * ControllerHideAction while playing. attach must run first, because most members read the
 * lateinit player and views, and a parcelled visibility is applied at the next attach.
 */
package com.evnorix.ottplayer.nova.controller

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.commit
import androidx.core.os.bundleOf
import animation.LoadingAnimation
import cast.CastSession
import com.evnorix.ottplayer.MediaController
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.controller.utils.dpToPx
import com.evnorix.ottplayer.listener.FullscreenListener
import com.evnorix.ottplayer.listener.NextPlayListener
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.listener.PlayerEventListener
import com.evnorix.ottplayer.model.VideoResolution
import com.evnorix.ottplayer.nova.controller.fragments.PlayNextFragment
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.utils.ListenerCollection
import com.evnorix.ottplayer.utils.extensions.readNullableBoolean
import com.evnorix.ottplayer.utils.extensions.writeBoolean
import defaults.DefaultControllerListener
import defaults.DefaultVisibilityListener
import fragments.CastFragment
import fragments.ControlsFragment
import fragments.ControllerFragment
import fragments.ErrorFragment
import fragments.PreviewFragment
import fragments.ResumePlaybackFragment
import java.util.Timer
import java.util.TimerTask
import listeners.CastListener
import listeners.ControllerVisibilityListener
import listeners.MediaControllerListener

/**
 * A media controller with Nova design.
 */
@Suppress("MemberVisibilityCanBePrivate")
class NovaMediaController : MediaController {
    /** The current layout size.  */
    private var layoutSize: ControllerFragment.LayoutType = ControllerFragment.LayoutType.SMALL

    /**
     *
     * @return The player.
     */
    lateinit var ottPlayer: OttPlayerFragment
        private set

    /**
     * The container view.
     * @return The container view.
     */
    private lateinit var container: ViewGroup

    /**
     * The view.
     * @return The view.
     */
    private lateinit var view: ViewGroup

    /**
     * The content view.
     * @return The content view.
     */
    private lateinit var contentView: View

    /**
     * Spinner image shown while loading or buffering; assigned in attach and sized per layoutSize
     * by showLoadingButton.
     */
    private lateinit var loadingView: ImageView
    /**
     * Animates the spinner on loadingView; started by showLoadingButton and stopped by
     * hideLoadingView.
     */
    private val loadingSpinner = LoadingAnimation(10)
    /**
     * The page last passed to showFragment; ControllerHideAction, setControllerShown and
     * showLoadingButton consult it for whether hiding and the spinner are allowed.
     */
    var controlFragment: ControllerFragment? = null
    /**
     * Container height in pixels; it reads 0 if attach runs before the container is laid out,
     * which makes showFragment pick the small layout until a layout pass updates it.
     */
    private var containerHeight = 0
    /**
     * One animator serves both fade directions, so starting a fade always replaces the one in
     * progress; the listener set in init finishes each fade.
     */
    private val fadeAnimator = ValueAnimator()
    /**
     * Delay before an automatic hide, counted from the latest scheduleAutoHide call, which a
     * finished fade-in makes.
     */
    private val hideDelayMillis = 2500L
    private val sessionTimeout = 2 * 60 * 60 * 1000L

    private var defaultResumeCount = 3

    private var resumeCount = defaultResumeCount

    /**
     * If the cast view is shown even when the player suppresses it.
     */
    var autoShow: Boolean = true

    var keepVisible = false

    /** The most lines that the media's title and subtitle take. */
    var titleMaxLines = 2
    var subtitleMaxLines = 2

    /**
     * If a video is currently playing.
     */
    var isPlaying = false

    /**
     * Pending auto-hide, kept so each new schedule or fade start can cancel the previous one,
     * leaving at most one queued.
     */
    private var hideTask: TimerTask? = null
    /**
     * Created on first schedule; its single thread runs every hide task of this controller.
     */
    private val hideTimer by lazy { Timer() }

    /** Visibility read from a parcel, applied once the controller is attached. */
    private var restoredShown: Boolean? = null
    /**
     * Provider whose next-play controller currently holds nextPlayListener, kept so the listener
     * is removed from that same provider when the provider changes or on detach.
     */
    private var mediaProvider: MediaProvider? = null

    // Listeners
    override val controllerListeners = ListenerCollection(HashSet<MediaControllerListener>())
    private val visibilityListeners = ListenerCollection(HashSet<ControllerVisibilityListener>())
    val settingsListeners = ListenerCollection(HashSet<SettingsListener>())

    private val playbackListener = object : PlaybackEventListener {
        override fun onPositionChanged(@Suppress("UNUSED_PARAMETER") position: Long) {
        }

        // Only drives the spinner and isPlaying; PLAY sets the flag that updateControllerState
        // uses to rule out the preview page, and it stays true until the media provider changes.
        override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
            when (event) {
                PlaybackEventListener.PlayerEvent.PLAY -> {
                    isPlaying = true
                    hideLoadingView()
                }
                PlaybackEventListener.PlayerEvent.PAUSE,
                PlaybackEventListener.PlayerEvent.END -> hideLoadingView()
                // Buffering shows the spinner unless the controller is visible with a page that
                // hides loading.
                PlaybackEventListener.PlayerEvent.BUFFERING -> showLoadingButton()
                else -> {
                }
            }
        }

        override fun onResolutionChanged(@Suppress("UNUSED_PARAMETER") resolution: VideoResolution) {
        }

        override fun onProgress(
            @Suppress("UNUSED_PARAMETER") loadPosition: Long,
            @Suppress("UNUSED_PARAMETER") bufferPosition: Long
        ) {
        }
    }

    private val providerListener = object : PlayerEventListener {
        override fun onPlayerEvent(
            @Suppress("UNUSED_PARAMETER") player: OttPlayerFragment,
            event: PlayerEventListener.PlayerEvent
        ) {
            when (event) {
                // Moves nextPlayListener from the old provider to the new one before rebuilding
                // the page, so countdown events come only from the current provider; the immediate
                // hide is skipped if the player is paused.
                PlayerEventListener.PlayerEvent.MEDIA_PROVIDER_CHANGED -> {
                    isPlaying = false
                    // Remove the next play listener from the previous media provider
                    (mediaProvider)
                        ?.getNextPlayController()
                        ?.let {
                            it.onNextPlayListeners.remove(nextPlayListener)
                        }

                    // Add it to the new media provider
                    mediaProvider = ottPlayer.mediaProvider
                    mediaProvider
                        ?.getNextPlayController()
                        ?.let {
                            it.onNextPlayListeners.add(nextPlayListener)
                        }
                    updateControllerState()
                    setControllerShown(
                        shown = false,
                        animate = false
                    )
                }
                // Rebuilds the page once loaded, since the thumbnail used by the preview choice
                // comes from the provider.
                PlayerEventListener.PlayerEvent.MEDIA_PROVIDER_LOADED -> {
                    updateControllerState()
                }
                // Casting switches to the controls page and fades the controller in.
                PlayerEventListener.PlayerEvent.START_CASTING_MEDIA -> {
                    showFragment(ControlsFragment())
                    setControllerShown(
                        shown = true,
                        animate = true
                    )
                }
                else -> {
                }
            }
        }
    }

    private val fullscreenListener = object : FullscreenListener {
        override fun onFullscreenEntered(
            player: OttPlayerFragment,
            @Suppress("UNUSED_PARAMETER") fullscreen: Boolean
        ) {
            // Entering fullscreen hides the controls at once without a fade, but the preview page
            // is left showing.
            if (controlFragment !is PreviewFragment) {
                setControllerShown(
                    shown = false,
                    animate = false
                )
            }
        }

        override fun onFullscreenExited(
            player: OttPlayerFragment,
            @Suppress("UNUSED_PARAMETER") fullscreen: Boolean
        ) {
        }
    }

    // Keeps the container height up to date for choosing the layout size
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        containerHeight = container.height
    }

    private val nextPlayListener = object : NextPlayListener {
        override fun onCountdownProgress(
            @Suppress("UNUSED_PARAMETER") elapsed: Long,
            @Suppress("UNUSED_PARAMETER") total: Long
        ) {
        }

        override fun onNextPlayEvent(
            event: NextPlayListener.NextPlayEvent,
            info: MediaInfo
        ) {
            // If any of the required info for the auto play is missing, do not show auto play
            val preconditionSatisfied: Boolean = when (info.type) {
                // A MOVIE needs a title or name plus a thumbnail; an EPISODE also needs an episode
                // value, and every other type never gets the next-play page.
                MediaInfo.Type.MOVIE -> (info.title ?: info.name) != null
                        && info.thumbnail != null
                MediaInfo.Type.EPISODE -> (info.title ?: info.name) != null
                        && info.thumbnail != null
                        && info.episode != null
                else -> false
            }

            if (!preconditionSatisfied) return

            when (event) {
                NextPlayListener.NextPlayEvent.COUNTDOWN_STARTED -> {
                    // The media info goes in the fragment's arguments; showFragment then adds the
                    // layout type to the same bundle.
                    PlayNextFragment()
                        .also {
                            it.arguments = bundleOf(
                                "PlayNextFragment::ARG_MEDIA_INFO" to info
                            )
                        }
                        .also {
                            showFragment(it)
                        }
                }
                NextPlayListener.NextPlayEvent.CANCELED -> {
                    // Remove controller to force hidden state
                    showFragment(ControlsFragment())
                    setControllerShown(
                        shown = false,
                        animate = true
                    )
                }
                // After the next item starts, the page is rebuilt for the new media.
                NextPlayListener.NextPlayEvent.PLAY_NEXT -> {
                    updateControllerState()
                }
                else -> {
                }
            }
        }
    }

    private val castListener = object : CastListener {
        // A cast failure drops back to the controls page and hides it without a fade.
        override fun onCastError(type: CastSession.Type, @Suppress("UNUSED_PARAMETER") code: Int) {
            showFragment(ControlsFragment())
            setControllerShown(shown = false, animate = false)
        }

        override fun onCastStatus(
            code: Int,
            @Suppress("UNUSED_PARAMETER") message: String
        ) {
        }

        override fun onCastEvent(
            event: CastListener.Event,
            @Suppress("UNUSED_PARAMETER") session: CastSession
        ) {
            when (event) {
                CastListener.Event.STARTED -> {
                    // Same rule updateControllerState uses when choosing the cast page.
                    if (autoShow || !ottPlayer.suppressesCastView()) {
                        showFragment(CastFragment())
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Default listeners are registered before any attach, so they hear every later event.
     */
    init {
        // Register listeners
        controllerListeners.add(DefaultControllerListener())
        visibilityListeners.add(DefaultVisibilityListener())

        // Set up animation
        fadeAnimator.duration = 250
        // Each frame writes the animated alpha, a float range set in setControllerShown, straight
        // to the content view.
        fadeAnimator.addUpdateListener {
            it.animatedValue.apply {
                if (this is Float) {
                    contentView.alpha = this
                }
            }
        }
        fadeAnimator.addListener(
            object : Animator.AnimatorListener {
                // Set on cancel so the onAnimationEnd that Android delivers after
                // onAnimationCancel skips the end handling; reset when the next fade starts.
                var cancelled = false

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // A null context means the player fragment is no longer attached to a host, so
                    // the views are left alone.
                    if (!cancelled && ottPlayer.context != null) {
                        // A finished fade-in starts the auto-hide countdown; a finished fade-out
                        // takes the content out of layout and, if the player is still loading,
                        // brings the spinner back.
                        if (isControllerVisible()) {
                            scheduleAutoHide()
                        } else {
                            contentView.visibility = View.GONE
                            controlFragment?.onVisibilityChanged()

                            if (ottPlayer.state.isLoading) {
                                showLoadingButton()
                            }
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Cancelling a fade also drops any pending auto-hide, since the replacing fade
                    // decides whether one is needed.
                    hideTask?.cancel()
                    cancelled = true
                }

                override fun onAnimationStart(animation: Animator) {
                    // The content must be VISIBLE from the first frame so a fade-in can be seen; a
                    // fade-out keeps it visible until it ends.
                    contentView.visibility = View.VISIBLE
                    controlFragment?.onVisibilityChanged()
                    // A fade in either direction cancels any queued auto-hide so it cannot cut
                    // into the fade.
                    hideTask?.cancel()
                    cancelled = false
                }
            }
        )
    }

    /**
     * Picks the layout type from the container height and orientation, gives the page its
     * controller and player, records the type in its arguments, swaps it into main_content and
     * sets the spinner for it. Example: if SMALL_LAYOUT_MAX_HEIGHT comes to 480 px, a 400 px
     * container gets SMALL in any orientation, and a 700 px one gets LANDSCAPE or PORTRAIT.
     */
    fun showFragment(fragment: ControllerFragment) {
        layoutSize = if (containerHeight < SMALL_LAYOUT_MAX_HEIGHT) {
            ControllerFragment.LayoutType.SMALL
        } else {
            val landscapeMode =
                ottPlayer.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (landscapeMode) ControllerFragment.LayoutType.LANDSCAPE else ControllerFragment.LayoutType.PORTRAIT
        }
        fragment.also {
            it.controller = this
            it.player = ottPlayer
            // A page that already has a view is refreshed at once with the new player and
            // controller.
            if (it.view != null) {
                it.update()
            }
        }.apply {
            // Existing arguments, such as next-play media info or error text, are kept and the
            // layout ordinal is added to them.
            val arguments = arguments ?: Bundle()

            arguments.putInt(
                "ControllerFragment:ARGUMENT_LAYOUT_TYPE",
                layoutSize.ordinal
            )

            this.arguments = arguments
        }.also {
            // replace removes whatever page was in main_content, so only the newest page is shown,
            // and it becomes the primary navigation fragment of the player's child manager.
            ottPlayer.childFragmentManager.commit {
                replace(
                    R.id.main_content,
                    it,
                    null
                )
                setPrimaryNavigationFragment(it)
            }

            controlFragment = it

            // The spinner shows only for pages that allow it, and then only while the player is
            // loading or buffering.
            if (it.showsLoading()) {
                if (ottPlayer.state.isLoading) {
                    showLoadingButton()
                } else if (ottPlayer.isBuffering()) {
                    showLoadingButton()
                } else {
                    hideLoadingView()
                }
            } else {
                hideLoadingView()
            }
        }
    }

    /**
     * Shows the player's state again on the current page.
     */
    fun refresh() {
        controlFragment?.update()
    }

    /**
     * Hides the spinner at once, without a fade, and stops its animation.
     */
    fun hideLoadingView() {
        loadingView.apply {
            visibility = View.GONE
        }
        loadingSpinner.setRunning(false)
    }

    /**
     * Updates the size and state of the controller.
     */
    fun updateControllerState() {
        // Page priority: cast page while casting unless the player suppresses it and autoShow is
        // off, then preview when a thumbnail exists and nothing has started or played, otherwise
        // controls.
        showFragment(
            fragment = when {
                ottPlayer.let { player ->
                    player.isCasting() && (
                            autoShow || !player.suppressesCastView()
                            )
                } -> {
                    CastFragment()
                }
                ottPlayer.let { player ->
                    player.state
                        .showPreview
                            && player.mediaProvider
                        ?.getThumbnail() != null
                            && !player.state.hasStarted()
                            && !player.isPlaying()
                            && !isPlaying
                } -> PreviewFragment()
                else -> ControlsFragment()
            }
        )

        // A paused player shows its controller at once, and setControllerShown will not hide it
        // while paused.
        if (ottPlayer.isPaused()) {
            setControllerShown(true, false)
        }
    }

    /**
     * Restarts the auto-hide countdown; when the player is not playing the old task is still
     * cancelled and none is queued, so the controller stays up.
     */
    fun scheduleAutoHide() {
        hideTask?.cancel()
        if (!ottPlayer.isPlaying()) {
            return
        }
        val task = ControllerHideAction(this)
        hideTask = task
        hideTimer.schedule(
            task,
            hideDelayMillis,
        )
    }

    /**
     * Only a finger lift toggles visibility, and only when the player state allows tap toggling;
     * the toggle fades.
     */
    override fun onTouchEvent(event: MotionEvent) {
        // If controller is already attached
        if (isAttachedToParent() && event.action == MotionEvent.ACTION_UP) {
            if (ottPlayer.state.toggleOnTap) {
                setControllerShown(!isControllerVisible(), true)
            }
        }
    }

    override fun showError(subtitle: CharSequence) {
        // The controller is made visible and the spinner hidden before the error page replaces the
        // current one.
        setControllerShown(shown = true, animate = true)
        hideLoadingView()

        ErrorFragment().also {
            val title = view.context.getString(
                R.string.nova_error_title
            )
            it.arguments = Bundle().apply {
                putCharSequence("ErrorFragment:ARGUMENT_TITLE", title)
                putCharSequence("ErrorFragment:ARGUMENT_SUBTITLE", subtitle)
            }
        }.also {
            showFragment(it)
        }
    }

    /**
     * Does nothing unless attached. Removes the page with state loss allowed, since detach can run
     * after the player's state is saved, then drops the listeners attach registered and removes
     * the overlay view.
     */
    override fun detach() {
        if (!isAttachedToParent()) return
        // Remove fragment
        controlFragment?.also {
            if (it.isAdded) {
                ottPlayer.childFragmentManager.commit(allowStateLoss = true) {
                    remove(it)
                }
            }
        }
        // Remove all listeners
        ottPlayer.castListeners.remove(castListener)
        ottPlayer.playbackListeners.remove(playbackListener)
        ottPlayer.playerEventListeners.remove(providerListener)
        ottPlayer.fullscreenListeners.remove(fullscreenListener)
        mediaProvider?.getNextPlayController()
            ?.also {
                it.onNextPlayListeners.remove(nextPlayListener)
            }
        container.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // Remove player view
        container.removeView(view)
    }

    /**
     * Must run before any other member that touches the player or views.
     */
    override fun attach(
        container: ViewGroup,
        player: OttPlayerFragment
    ) {
        this.container = container
        this.ottPlayer = player

        // Inflate new views
        view = (View.inflate(
            container.context,
            R.layout.nova_controller,
            null
        ) as ViewGroup).also { view ->
            run {
                // Content starts gone at zero alpha, so the first animated show fades in from
                // nothing.
                contentView = view.findViewById<View>(R.id.main_content)!!
                contentView.visibility = View.GONE
                contentView.alpha = 0f

                loadingView = view.findViewById<ImageView>(R.id.main_loading_image)!!
                loadingSpinner.imageView = loadingView
            }
        }

        // Register listeners
        mediaProvider = player.mediaProvider
            .also {
                it?.getNextPlayController()?.also { nextPlayController ->
                    nextPlayController.onNextPlayListeners.add(nextPlayListener)
                }
            }

        player.castListeners.add(castListener)
        player.playbackListeners.add(playbackListener)
        player.playerEventListeners.add(providerListener)
        player.fullscreenListeners.add(fullscreenListener)

        // Runs before addView, so isControllerVisible is false and the spinner shows whenever
        // loading or buffering.
        if (player.state.isLoading ||
            player.isBuffering()
        ) {
            showLoadingButton()
        }

        // First height reading; 0 if the container has not been laid out yet, and the global
        // layout listener corrects it later.
        containerHeight = container.height
        container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Finish
        container.addView(view)

        // Show content
        updateControllerState()
        // A parcelled visibility is applied once, after the page exists, then cleared so later
        // attaches use the default.
        restoredShown?.also {
            restoredShown = null
            setControllerShown(shown = it, animate = false)
        }
    }

    /**
     * Skips the spinner while a visible page hides loading; with no page it always shows. Its size
     * follows the last chosen layout type and it fades in over 250 ms.
     */
    fun showLoadingButton() {
        if (isControllerVisible() &&
            controlFragment?.showsLoading() == false
        ) {
            return
        }

        val size = when (layoutSize) {
            ControllerFragment.LayoutType.LANDSCAPE -> R.dimen.nova_main_button_landscape_size
            ControllerFragment.LayoutType.PORTRAIT -> R.dimen.nova_main_button_portrait_size
            ControllerFragment.LayoutType.SMALL -> R.dimen.nova_main_button_small_size
        }
        .let { view.context.resources.getDimension(it).toInt() }

        loadingView.layoutParams.also { layoutParams ->
            layoutParams.height = size
            layoutParams.width = size
        }

        loadingView.apply {
            // Reassigning the same params makes the view request layout, which changing their
            // fields alone does not.
            layoutParams = layoutParams
            visibility = View.VISIBLE
            alpha = 0f
            animate()
                .setDuration(250)
                .alpha(1f)
        }
        loadingSpinner.setRunning(true)
    }

    /**
     * Does nothing before attach. Hiding is refused when the page's canHide is false or the player
     * is paused; showing is never refused.
     */
    fun setControllerShown(
        shown: Boolean,
        animate: Boolean
    ) {
        if (!isAttachedToParent()) {
            return
        }

        val visible = isControllerVisible()
        // A matching state returns early unless an animated request meets a running fade: during a
        // fade-out at alpha 0.4 the controller still counts as visible, so an animated show
        // restarts the fade from 0.4 toward 1.
        if (shown == visible && (!animate || !fadeAnimator.isRunning)) {
            // Current state already matches requested state
            return
        }

        if (!shown) {
            if (controlFragment?.canHide() == false) {
                return
            }
            if (ottPlayer.isPaused()) {
                return
            }
        }

        if (animate) {
            // Cancelling first ends the previous fade through the cancelled path, so its end
            // handling does not run.
            fadeAnimator.cancel()
            fadeAnimator.setFloatValues(
                contentView.alpha,
                if (shown) 1f else 0f
            )
            fadeAnimator.start()
        } else if (shown) {
            contentView.alpha = 1f
            contentView.visibility = View.VISIBLE
            controlFragment?.onVisibilityChanged()
        } else {
            contentView.alpha = 0f
            contentView.visibility = View.GONE
            controlFragment?.onVisibilityChanged()
        }

        // A page that hides loading removes the spinner when the controller shows.
        if (shown &&
            controlFragment?.showsLoading() == false
        ) {
            hideLoadingView()
        }

        // Broadcast visibility change
        for (listener in visibilityListeners) {
            // Listeners hear the requested state at once, before any fade finishes.
            listener.onVisibilityChanged(shown)
        }
    }

    /**
     * If the controller view is attached to a parent.
     * @return If the controller view is attached to a parent.
     */
    fun isAttachedToParent(): Boolean {
        // False before attach, since the lateinit view is unset, and after detach, since the view
        // then has no parent.
        return ::view
            .isInitialized && view.parent != null
    }

    /**
     * If the controller view is currently visible.
     * @return If the controller view is currently visible.
     */
    fun isControllerVisible(): Boolean {
        // Zero alpha counts as hidden, so the first frame of a fade-in and a finished fade-out
        // both read as not visible.
        return isAttachedToParent()
                && contentView.visibility == View.VISIBLE
                && contentView.alpha != 0f
    }

    override fun showResumePlayback(position: Long) {
        // The resume position reaches the page through its arguments.
        ResumePlaybackFragment()
            .also {
                it.arguments = Bundle().apply {
                    putLong("ResumePlaybackFragment:ARGUMENT_RESUME_POSITION", position)
                }
            }
            .also {
                showFragment(it)
            }
    }

    override fun onBackPressed(): Boolean {
        // The current page decides back handling; without one the press is not consumed.
        controlFragment?.also {
            return it.onBackPressed()
        }

        return false
    }

    /**
     * The order must match createFromParcel: isPlaying, autoShow, visibility, keepVisible, the max
     * lines.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            run {
                writeBoolean(isPlaying)
                writeBoolean(autoShow)
                // The effective visibility is written, so a controller mid fade-out with alpha
                // above 0 is saved as shown.
                writeBoolean(isControllerVisible())
                writeBoolean(keepVisible)
                writeInt(titleMaxLines)
                writeInt(subtitleMaxLines)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "NovaMediaController()"
    }

    companion object CREATOR : Parcelable.Creator<NovaMediaController> {
        /**
         * Container heights below 240 dp, converted to pixels, get the small layout.
         */
        @JvmField
        val SMALL_LAYOUT_MAX_HEIGHT = dpToPx(240f)

        override fun createFromParcel(
            source: Parcel
        ): NovaMediaController {
            // Reads fields in the order writeToParcel writes them; visibility goes to
            // restoredShown because the new controller has no views until attach.
            return NovaMediaController()
                .apply {
                    run {
                        isPlaying = source.readNullableBoolean()!!
                        source.readNullableBoolean()!!.also {
                            if (it != autoShow) {
                                autoShow = it

                                // Update
                                val assignedFragment = it
                                if (assignedFragment) {
                                    if (ottPlayer.isCasting() &&
                                        (autoShow || !ottPlayer.suppressesCastView())
                                    ) {
                                        showFragment(CastFragment())
                                    }
                                } else {
                                    if (controlFragment is CastFragment) {
                                        showFragment(ControlsFragment())
                                    }
                                }
                            }
                        }
                        restoredShown = source.readNullableBoolean()!!
                        keepVisible = source.readNullableBoolean()!!
                        titleMaxLines = source.readInt()
                        subtitleMaxLines = source.readInt()
                    }
                }
        }

        override fun newArray(
            size: Int
        ): Array<NovaMediaController?> {
            return arrayOfNulls(size)
        }
    }
}
