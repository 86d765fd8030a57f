/*
 * Builds the overview's list from an OverviewState: two fixed buttons first, then, for each
 * section that has items, an optional title and the row built for its type. Each row gets its
 * items and callbacks that forward to Actions, which the hosting fragment implements, so this
 * class does no navigation or data work itself. A row that is switched off or not served comes
 * back null, and its section then adds nothing.
 */
package net.zenvatra.novaplus.main.screens.overview

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.ContentType2
import net.zenvatra.novaplus.domain.Headline
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection
import net.zenvatra.novaplus.main.screens.epg.EpgFragment
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ButtonModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ContentFiltersSectionModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.TitleModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.content.ContentSectionModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.futurecontent.FutureContentSectionModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.headline.HeadlineModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.live.LiveSectionModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.rented.RentedSectionModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.watching.WatchingSectionModel
import net.zenvatra.novaplus.main.screens.profile.ProfileFragment
import net.zenvatra.novaplus.utils.FeatureFlags

/**
 * The overview's rows: the buttons of the profile and the TV guide, the headline, then each section
 * under its title. A row whose items change gets a new id, so it is bound again.
 */
internal class OverviewController(private val actions: Actions) : TypedEpoxyController<OverviewViewModel.OverviewState>() {

    /**
     * The host's side: every tap in the rows ends in one of these calls.
     */
    interface Actions {
        fun openDetail(content: Content)
        fun play(content: Content)
        fun playLive(channel: LiveChannel)
        fun removeFromWatching(content: Content)
        fun setFavorite(isFavorite: Boolean, content: Content)
        fun openBrowseAll(filter: OverviewSection.ContentFilter)

        /** Opens [screen] over the tabs. */
        fun openScreen(screen: Class<out Fragment>)

        /** The text of [resId] (the fragment's own). */
        fun getString(@StringRes resId: Int): String
    }

    override fun buildModels(data: OverviewViewModel.OverviewState) {
        screenButton(R.drawable.ic_profile_user, R.string.overview_profile, ProfileFragment::class.java)
        screenButton(R.drawable.ic_tv, R.string.overview_epg, EpgFragment::class.java)
        // Sections without items are dropped before anything is built, so later code may take an
        // item from any section.
        data.overview.sections.filter { it.items.isNotEmpty() }.forEach { section ->
            // A section whose row is not built (one that is switched off) adds no title either.
            val model = section.model(data) ?: return@forEach
            // The headline section never gets a title row, even when it has a title.
            if (section.type != OverviewSection.Type.HEADLINE) {
                // The title's id pairs the section id with "title", so it keeps one id while the
                // row's id changes with its data.
                section.title?.let { TitleModel().id(section.id, "title").setText(it).addTo(this) }
            }
            // The hash part must stay the same for unchanged data; a hash that varied between
            // equal sections would make the row bind again on each build.
            model.id(section.id, section.hashCode().toLong()).addTo(this)
        }
    }

    private fun OverviewSection.model(data: OverviewViewModel.OverviewState): EpoxyModel<*>? = when (type) {
        OverviewSection.Type.HEADLINE -> HeadlineModel().also { model ->
            model.headline = items.first().content.let { Headline(it.headlineType(), it) }
            model.onClick = { actions.openDetail(it.content) }
            model.onPlayClick = { actions.play(it.content) }
            model.onFavoriteClick = { isChecked, headline -> actions.setFavorite(isChecked, headline.content) }
        }
        OverviewSection.Type.WATCHING -> WatchingSectionModel().also { model ->
            model.items = items.filterIsInstance<OverviewSection.WatchingContentItem>()
            model.onPlayClick = actions::play
            model.onDetailClick = actions::openDetail
            model.onRemoveClick = actions::removeFromWatching
        }
        OverviewSection.Type.LIVE -> LiveSectionModel().also { model ->
            model.items = items.filterIsInstance<OverviewSection.LiveItem>().map { it.channel }
            // The live row gets the time at which the overview was fetched, not a running clock.
            model.serverDateTime = data.serverDateTime
            model.onPlayClick = actions::playLive
        }
        OverviewSection.Type.FUTURE -> FutureContentSectionModel().also { model ->
            model.items = items.filterIsInstance<OverviewSection.ContentItem>()
            model.onClick = actions::openDetail
            model.filtered(this)
        }
        OverviewSection.Type.CONTENT -> ContentSectionModel().also { model ->
            model.items = items.map { it.content }
            model.onClick = actions::openDetail
            model.onPlayClick = actions::play
            model.filtered(this)
        }
        // With the rented flag off the row is null, so its title is skipped too.
        OverviewSection.Type.RENTED -> if (FeatureFlags.getRENTED_ENABLED()) RentedSectionModel().also { model ->
            model.items = items.filterIsInstance<OverviewSection.RentedItem>()
            model.onClick = actions::openDetail
            model.filtered(this)
        } else null
        // No trending row is served, and its item model is not here.
        OverviewSection.Type.TRENDING -> null
    }

    /**
     * Each button's id is its screen class's name, so the two buttons have different ids that stay
     * the same across builds.
     */
    private fun screenButton(icon: Int, @StringRes text: Int, screen: Class<out Fragment>) = ButtonModel().also { model ->
        model.icon = icon
        model.id(screen.name).setText(actions.getString(text)).setClickAction { actions.openScreen(screen) }
    }.addTo(this)

    /**
     * Shared by the content, future and rented rows: the row gets its section's filter and a more
     * button that opens the whole category.
     */
    private fun ContentFiltersSectionModel<*>.filtered(section: OverviewSection) {
        contentFilters = section.contentFilter
        onMoreClick = actions::openBrowseAll
    }

    /**
     * Maps the content's type to the headline's: movie, episode and live channel keep their kind,
     * and every other type shows as a show.
     */
    private fun Content.headlineType() = when (type) {
        ContentType.MOVIE -> ContentType2.MOVIE
        ContentType.EPISODE -> ContentType2.EPISODE
        ContentType.LIVE_CHANNEL -> ContentType2.LIVE
        else -> ContentType2.SHOW
    }
}
