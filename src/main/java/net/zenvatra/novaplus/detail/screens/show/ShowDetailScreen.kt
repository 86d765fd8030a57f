package net.zenvatra.novaplus.detail.screens.show

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import net.zenvatra.novaplus.detail.model.ShowDetail
import net.zenvatra.novaplus.detail.screens.movie.MovieDetailLayout
import net.zenvatra.novaplus.domain.Download
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.wrapContent

/**
 * A show's detail: the detail's layout with the season picker under the header.
 */
class ShowDetailScreen(context: Context, isDescriptorsEnabled: Boolean) : MovieDetailLayout(context, isDescriptorsEnabled) {
    lateinit var seasonButton: Button

    override fun a(ui: AnkoContext<Context>): View = super.a(ui).also {
        seasonButton = Button(context)
        infoView.addView(seasonButton, LinearLayout.LayoutParams(wrapContent, wrapContent).apply { marginStart = context.dip(16) })
    }

    /** The season page ([id] is the season's) of the show, its episodes in [sortOrder]. */
    data class PageData(
        val id: String?,
        val show: ShowDetail,
        val sortOrder: SortOrder = SortOrder.ASCENDING,
        val defaultSortOrder: SortOrder = SortOrder.ASCENDING,
    )

    enum class SortOrder { ASCENDING, DESCENDING }

    /** What the pages show: the season page and the downloads of its episodes. */
    data class ShowDetailState(val pageData: PageData, val downloads: List<Download>?)
}
