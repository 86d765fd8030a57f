/*
 * Builds the player's settings screen: a main menu of video quality, audio language and subtitle
 * entries, plus a nested ContentFragment that lists the options for the tapped entry. Each menu
 * entry is added only when the player offers a real choice for it. Tapping an entry builds a fresh
 * ContentFragment, fills its header, items and selection callback from the player, and swaps it
 * into the settings container through the child fragment manager. Choosing an option calls the
 * matching player setter and notifies every controller settings listener. In portrait and small
 * layouts the menu list and content container replace each other, and the back button steps back
 * between them.
 */
package com.evnorix.ottplayer.nova.controller.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.controller.utils.extensions.blockParentInterceptOnTouch
import com.evnorix.ottplayer.model.AudioTrack
import com.evnorix.ottplayer.model.VideoResolution
import com.evnorix.ottplayer.nova.controller.R
import com.evnorix.ottplayer.nova.controller.model.ContentItem
import com.evnorix.ottplayer.nova.controller.model.MainMenuItem
import com.evnorix.ottplayer.utils.LocaleUtils
import com.evnorix.ottplayer.utils.extensions.findViewLazy
import fragments.ControlsFragment
import java.util.Locale

internal class SettingsFragment : BaseNovaFragment() {
  override val canBeShownLoading = true
  private val backButton by findViewLazy<View>(R.id.settings_back)
  private val infoButton by findViewLazy<View>(R.id.settings_info)

  private val listView by findViewLazy<ListView>(R.id.settings_list)
  private val separatorView by findViewLazy<View>(R.id.settings_separator)
  private val contentContainer by findViewLazy<View>(R.id.settings_container)

  override val canTouchHide = false
  override val canAutoHide = false

  /**
   * Assigned only in populateMainMenu, and read by onItemClick, so the menu must be populated
   * before any row can be clicked.
   */
  private lateinit var adapter: MainMenuAdapter
  /**
   * Kept as fields so the same instances are attached in onViewCreated and can be detached in
   * onDestroyView.
   */
  private val onClickListener = View.OnClickListener { onButtonClick(it) }
  private val onItemClickListener = AdapterView.OnItemClickListener { _, _, position, id -> onItemClick(position, id) }

  private fun onButtonClick(view: View) {
    when (view.id) {
      R.id.settings_back -> {
        // In portrait or small layouts, a hidden list means the content panel is showing, so back
        // returns to the menu. In landscape, or when the menu is already visible, it leaves for
        // the controls.
        if(orientation != LayoutType.LANDSCAPE && listView.visibility != View.VISIBLE) {
          listView.visibility = View.VISIBLE
          contentContainer.visibility =  View.GONE
        } else {
          controller.showFragment(ControlsFragment())
          controller.refresh()
        }
      }
      R.id.settings_info -> {
        controller.showFragment(InfoFragment())
      }
    }
  }

  /**
   * The id comes from MainMenuAdapter.getItemId, which is the enum ordinal, so the menu type is
   * recovered even when earlier rows were skipped. For example, with video quality locked,
   * AUDIO_LANGUAGE sits at position 0 but still maps back to its own type.
   */
  private fun onItemClick(position: Int, id: Long) {
    // Only landscape marks the tapped row as selected, because only there does the menu stay
    // visible next to the content.
    if(orientation == LayoutType.LANDSCAPE) {
      for(i in 0 until adapter.count) {
        adapter.getItem(i)?.selected = i == position
      }
    }

    adapter.notifyDataSetChanged()

    // Any other type leaves the fragment with no header, items or callback.
    val fragment = ContentFragment()
    when(MainMenuItem.Type.values()[id.toInt()]) {
      MainMenuItem.Type.VIDEO_QUALITY -> {
        populateVideoQualityFragment(fragment)
      }

      MainMenuItem.Type.AUDIO_LANGUAGE -> {
        populateAudioLanguageFragment(fragment)
      }

      MainMenuItem.Type.SUBTITLES_LANGUAGE -> {
        populateSubtitlesFragment(fragment)
      }

      else -> {}
    }

    // Replace swaps out any earlier content fragment, so the container only ever holds the one for
    // the last tapped entry.
    val transaction = childFragmentManager.beginTransaction()
    transaction.replace(R.id.settings_container, fragment, ContentFragment::class.java.name)
    transaction.setPrimaryNavigationFragment(fragment)
    transaction.commit()

    // The separator fades in over 250 ms only on the first selection; on later taps it is already
    // visible and is left alone.
    if(separatorView.visibility == View.GONE) {
      separatorView.alpha = 0f
      separatorView.visibility = View.VISIBLE
      separatorView.animate().setDuration(250).alpha(1f)
    }

    if(orientation != LayoutType.LANDSCAPE) {
      listView.visibility = View.GONE
      contentContainer.visibility = View.VISIBLE
    }
  }

  /************************************************
   * Overrides
   */

  override fun onSettingsReset() {

  }

  /**
   * Entries appear only when there is a choice to make. For example, with an unlocked resolution,
   * one audio track and no subtitles, the menu holds just video quality. The adapter is rebuilt on
   * each call.
   */
  override fun populateMainMenu() {
    val items = ArrayList<MainMenuItem>()

    if (!player.isVideoResolutionLocked())
    {
      items.add(
        MainMenuItem(
          MainMenuItem.Type.VIDEO_QUALITY,
          com.evnorix.ottplayer.nova.controller.R.drawable.nova_video_quality,
          com.evnorix.ottplayer.nova.controller.R.string.nova_settings_video_quality
        )
      )
    }

    if(player.getAudioTracks().size > 1) {
      items.add(
        MainMenuItem(
          MainMenuItem.Type.AUDIO_LANGUAGE,
          com.evnorix.ottplayer.nova.controller.R.drawable.nova_languages,
          com.evnorix.ottplayer.nova.controller.R.string.nova_settings_audio_languages
        )
      )
    }

    if(player.getSubtitlesLanguages().isNotEmpty()) {
      items.add(
        MainMenuItem(
          MainMenuItem.Type.SUBTITLES_LANGUAGE,
          com.evnorix.ottplayer.nova.controller.R.drawable.nova_subtitles,
          com.evnorix.ottplayer.nova.controller.R.string.nova_settings_subtitles_languages
        )
      )
    }

    adapter = MainMenuAdapter(requireContext(), items)
    listView.adapter = adapter
    // The info button is shown only when at least one analytics collector returns non-null info.
    infoButton.visibility = if(player.getAnalyticsCollectors().any { it.getInfo() != null }) View.VISIBLE else View.GONE
  }

  /**
   * Always consumes back and goes straight to the controls, even in portrait while a content panel
   * is open.
   */
  override fun onBackPressed(): Boolean {
    controller.showFragment(ControlsFragment())
    controller.refresh()
    return true
  }

  override fun onCreateView(
    inflater : LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // Both layouts must contain every view id looked up by the lazy fields above.
    val layout = when(orientation) {
      LayoutType.PORTRAIT, LayoutType.SMALL -> com.evnorix.ottplayer.nova.controller.R.layout.nova_fragment_settings_main_port
      LayoutType.LANDSCAPE -> com.evnorix.ottplayer.nova.controller.R.layout.nova_fragment_settings_main_land
    }

    return inflater.inflate(
      layout,
      container,
      false
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    listView.onItemClickListener = null
  }

  override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    backButton.setOnClickListener(onClickListener)
    infoButton.setOnClickListener(onClickListener)
    listView.onItemClickListener = onItemClickListener
    listView.blockParentInterceptOnTouch()
  }

  /************************************************
   * Audio languages
   */

  private fun populateAudioLanguageFragment(fragment: ContentFragment) {
    fragment.headerText = getString(com.evnorix.ottplayer.nova.controller.R.string.nova_settings_audio_languages)
    // A value that is not an AudioTrack reaches setAudioTrack as null, and the listeners then
    // receive a null language.
    fragment.onItemSelectedListener = {
      val audioTrack = (it.value as? AudioTrack)
      player.setAudioTrack(audioTrack)
      controller.settingsListeners.forEach { listener -> listener.onAudioLanguageChanged(audioTrack?.language) }
    }

    val tracks = player.getAudioTracks()
    // With no tracks, a single preselected "unknown" row is shown. Because it is already selected,
    // tapping it triggers no selection callback.
    if(tracks.isEmpty()) {
      fragment.items.add(
        ContentItem(
          name     = player.requireContext().getString(com.evnorix.ottplayer.nova.controller.R.string.nova_settings_content_unknown),
          value    = null,
          selected = true
        )
      )

    } else {
      val current = player.getAudioTrack()

      tracks.forEachIndexed { index, track ->
        val locale   = LocaleUtils.parseLocale(track.language)
        // Uses the locale's display name with its first letter title-cased, so a lowercase name
        // such as "français" becomes "Français". It falls back to the "unknown" label when parsing
        // fails or the name is empty.
        val name     = locale?.displayLanguage?.takeIf(String::isNotEmpty)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } ?: player.requireContext().getString(com.evnorix.ottplayer.nova.controller.R.string.nova_settings_content_unknown)
        // && binds tighter than ||, so when the player reports no current track the first row is
        // marked selected; otherwise only the equal track is marked.
        val selected = index == 0 && current == null || current == track

        fragment.items.add(
          ContentItem(
            name     = name,
            value    = track,
            selected = selected
          )
        )
      }
    }
  }

  /************************************************
   * Subtitles
   */

  private fun populateSubtitlesFragment(fragment: ContentFragment) {
    fragment.headerText = getString(com.evnorix.ottplayer.nova.controller.R.string.nova_settings_subtitles_languages)

    // Any value that is not a String, none here, would be passed to the player and listeners as
    // null.
    fragment.onItemSelectedListener = {
      val track = it.value as? String
      player.setSubtitlesLanguage(track)
      controller.settingsListeners.forEach { listener -> listener.onSubtitlesChanged(track) }
    }

    // Current selected
    val iso3 = LocaleUtils.parseLocale(player.getSubtitlesLanguage())?.isO3Language
    // "_hide_" is the value that turns the subtitles off
    fragment.items.add(
      ContentItem(
        name     = requireContext().getString(com.evnorix.ottplayer.nova.controller.R.string.nova_settings_content_none),
        value    = "_hide_",
        selected = iso3 == null
      )
    )

    // Rows are matched to the current language by ISO3 code rather than by raw string, so any tags
    // that parseLocale turns into the same language are treated as the same.
    player.getSubtitlesLanguages().forEach {
      val locale = LocaleUtils.parseLocale(it)
      // A tag that does not parse has a null ISO3 code, so its row is marked selected whenever the
      // None row is.
      val text   = locale?.displayLanguage ?: player.requireContext().getString(com.evnorix.ottplayer.nova.controller.R.string.nova_settings_content_unknown)

      fragment.items.add(
        ContentItem(
          name     = text,
          value    = it,
          selected = locale?.isO3Language == iso3
        )
      )
    }
  }

  /************************************************
   * Video quality
   */

  private fun populateVideoQualityFragment(fragment: ContentFragment) {
    fragment.headerText = getString(com.evnorix.ottplayer.nova.controller.R.string.nova_settings_video_quality)
    fragment.onItemSelectedListener = {
      val videoResolution = (it.value as? VideoResolution)
      player.setVideoResolution(videoResolution)
      controller.settingsListeners.forEach { listener -> listener.onVideoQualityChanged(videoResolution) }
    }

    val resolutions     = player.getVideoResolutions()
    var current: VideoResolution? = player.getVideoResolution()
    // When the player's resolution is not among those offered, current is moved onto an entry of
    // the list so that a row can still be marked. A null current stays null, which stands for
    // Auto.
    if(current != null && !resolutions.contains(current)) {
      current = resolutions.firstOrNull()
      for(resolution in resolutions) {
        if(resolution < current!!)
          current = resolution
        else
          break
      }
    }

    // An Auto row is offered only when there are at least two resolutions to choose between.
    if(resolutions.size > 1) {
      val auto = requireContext().getString(com.evnorix.ottplayer.nova.controller.R.string.nova_settings_content_auto)
      fragment.items.add(ContentItem(
        name     = auto,
        value    = OttPlayerFragment.getAutoVideoResolution(),
        selected = current == null
      ))
    }

    // A 2160 height gets the UHD badge. An icon of 0 makes ContentAdapter hide the image. The
    // label is the height plus "p", for example 1080 becomes "1080p".
    player.getVideoResolutions().forEach {
      val icon   = if(it.height == 2160) com.evnorix.ottplayer.nova.controller.R.drawable.nova_uhd else 0
      val name   = "${it.height}p"
      // With a single resolution there is no Auto row, so that one row is always shown as
      // selected.
      val selected = it == current || resolutions.size == 1
      fragment.items.add(ContentItem(name, it, selected, icon = icon))
    }
  }

  /************************************************
   * Adapters
   */

  class MainMenuAdapter(context: Context, items: List<MainMenuItem>) : ArrayAdapter<MainMenuItem>(context, 0, items) {
    /**
     * Returns the type ordinal that onItemClick uses to index MainMenuItem.Type.values(). A null
     * item throws.
     */
    override fun getItemId(position: Int): Long {
      return getItem(position)?.type?.ordinal?.toLong() ?: throw IllegalStateException()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      // Inflates a new row on every call and ignores convertView, which is why the ViewHolder lint
      // check is suppressed.
      val view = LayoutInflater.from(context)
        .inflate(com.evnorix.ottplayer.nova.controller.R.layout.nova_item_settings_main, parent, false)

      val icon  = view.findViewById<ImageView>(com.evnorix.ottplayer.nova.controller.R.id.item_settings_icon)!!
      val text  = view.findViewById<TextView>(com.evnorix.ottplayer.nova.controller.R.id.item_settings_text)!!
      val item  = getItem(position) ?: throw IllegalStateException()

      icon.setImageResource(item.icon)
      text.setTypeface(null, if(item.selected) Typeface.BOLD else Typeface.NORMAL)
      text.setText(item.title)
      return view
    }
  }

  /************************************************
   * Content Fragment
   */

  class ContentFragment : Fragment() {

    /************************************************
     * Variables
     */

    val items                          = ArrayList<ContentItem>()
    /**
     * Created lazily, once a context exists, over the same items list. Items added before the view
     * is created therefore show up, and later changes need refreshItems.
     */
    private val adapter by lazy        { ContentAdapter(requireContext(), items) }
    var headerText: String?            = null
    /**
     * Called on every click of an enabled item, after any selection callback.
     */
    var onItemClickListener            : ((ContentItem) -> Unit)? = null
    /**
     * Called only when an enabled item that was not already selected is tapped.
     */
    var onItemSelectedListener         : ((ContentItem) -> Unit)? = null

    /************************************************
     * Functions
     */

    fun refreshItems() {
      adapter.notifyDataSetChanged()
    }

    private fun onListItemClick(position: Int) {
      // Disabled items ignore clicks entirely, and re-tapping the selected item skips the
      // selection change.
      items[position].also {
        if (it.enabled) {
          if (!it.selected) {
            // Keeps exactly one item selected: the tapped one.
            for(i in items.indices) {
              items[i].selected = i == position
            }

            onItemSelectedListener?.invoke(it)
            adapter.notifyDataSetChanged()
          }

          onItemClickListener?.invoke(it)
        }
      }
    }

    /************************************************
     * Overrides
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val view   = inflater.inflate(com.evnorix.ottplayer.nova.controller.R.layout.nova_fragment_settings_content, container, false)
      val header = view.findViewById<TextView>(com.evnorix.ottplayer.nova.controller.R.id.settings_content_header)!!
      val list   = view.findViewById<ListView>(com.evnorix.ottplayer.nova.controller.R.id.settings_content_list)!!
      // headerText is read only here, so it must be set before the view is created, as
      // SettingsFragment does before committing.
      header.text  = headerText
      list.onItemClickListener  = onListItemClickListener
      list.adapter              = adapter
      list.blockParentInterceptOnTouch()
      return view
    }

    override fun onDestroyView() {
      super.onDestroyView()
      // The callbacks set by SettingsFragment are dropped here, so a recreated view calls no
      // listener until they are set again.
      onItemClickListener    = null
      onItemSelectedListener = null
      view?.findViewById<ListView>(com.evnorix.ottplayer.nova.controller.R.id.settings_content_list)?.onItemClickListener = null
    }

    /************************************************
     * Listeners
     */

    private val onListItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> onListItemClick(position) }

    /************************************************
     * Adapter
     */

    private class ContentAdapter(context: Context, items: List<ContentItem>) : ArrayAdapter<ContentItem>(context, 0, items) {
      @SuppressLint("ViewHolder")
      override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
          .inflate(com.evnorix.ottplayer.nova.controller.R.layout.nova_item_settings_content, parent, false)

        val title = view.findViewById<TextView>(com.evnorix.ottplayer.nova.controller.R.id.item_settings_content_title)!!
        val image = view.findViewById<ImageView>(com.evnorix.ottplayer.nova.controller.R.id.item_settings_content_img)!!
        val item  = getItem(position) ?: throw IllegalStateException()

        title.setTypeface(null, if(item.selected) Typeface.BOLD else Typeface.NORMAL)
        // Disabled items are drawn grey and, as onListItemClick shows, cannot be chosen.
        title.setTextColor(if(item.enabled) Color.WHITE else Color.GRAY)
        title.text = item.name

        if(item.icon != 0) {
          image.visibility = View.VISIBLE
          image.setImageResource(item.icon)
        } else {
          image.visibility = View.GONE
        }
        return view
      }
    }
  }
}
