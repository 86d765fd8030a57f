/*
 * Builds the Epoxy model list for a show detail page from a ShowDetailState. buildModels walks the
 * show's sub-pages in order and sends each one by its type to a builder. The builders add an about
 * block, one playable list per episode group, the first trailer, or a list of alike contents. Each
 * model id starts with the page id prefix, so pages with different ids yield distinct ids. The
 * constructor's callbacks are passed into the models.
 */
package net.zenvatra.novaplus.detail.screens.show

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.EpoxyController
import net.zenvatra.novaplus.base.screens.content.ContentListModel
import net.zenvatra.novaplus.base.screens.content.GeneratedPlayableContentListModel
import net.zenvatra.novaplus.base.screens.content.PlayableContentLargeModel2
import net.zenvatra.novaplus.detail.model.SubPage
import net.zenvatra.novaplus.detail.model.SubPageType
import net.zenvatra.novaplus.detail.screens.epoxy.about.AboutContentModel
import net.zenvatra.novaplus.domain.Content

/**
 * Holds the click callbacks handed to the models; onDownloadClick may be null and is passed on
 * unchanged.
 */
class ShowDetailPagerController(
    private val onContentClick: (Content) -> Unit,
    private val onPlayClick: (Content) -> Unit,
    val onDownloadClick: ((Content) -> Unit)?,
    private val onRetryClick: (Content) -> Unit,
) : TypedEpoxyController<ShowDetailScreen.ShowDetailState>() {

    private fun addAboutShowModel(controller: EpoxyController, data: ShowDetailScreen.ShowDetailState) {
        AboutContentModel().apply {
            // With page id "42" this gives "42_about_show", and with no id just "about_show".
            this.setStringId("${data.pageData.id.toIdPrefix()}about_show")
            this.setContent(data.pageData.show.content)
            this.setProductionInfo(data.pageData.show.productionInfo)
        }.addTo(controller)
    }

    private fun addAlikeModel(controller: EpoxyController, data: ShowDetailScreen.ShowDetailState) {
        // An empty alike list adds no model at all, not an empty list.
        if (data.pageData.show.alikeContents.isEmpty()) return

        ContentListModel().apply {
            id("${data.pageData.id.toIdPrefix()}show_alike")
            setContentList(data.pageData.show.alikeContents)
            setOnContentClick(this@ShowDetailPagerController.onContentClick)
        }.addTo(controller)
    }

    private fun addEpisodesModel(
        controller: EpoxyController,
        data: ShowDetailScreen.ShowDetailState,
    ) {
        // Adds one list model per episode group, with the group id in the model id, so group ids
        // must be unique within a page to keep Epoxy ids distinct.
        data.pageData.show.episodeGroups.forEach { episodeGroup ->
            GeneratedPlayableContentListModel()
                .id("${data.pageData.id.toIdPrefix()}${episodeGroup.id}")
                .contentList(
                    if (data.pageData.defaultSortOrder != data.pageData.sortOrder) {
                        // When the chosen sort order differs from the default, contents [1, 2, 3]
                        // are shown as [3, 2, 1].
                        episodeGroup.contents.reversed()
                    } else {
                        episodeGroup.contents
                    }
                )
                .also { model ->
                    model.onPlayClick(onPlayClick)
                    model.downloads(data.downloads)
                    model.onEditClick(onDownloadClick)
                    model.onContentSelected(onRetryClick)
                }
                .addTo(controller)
        }
    }

    /**
     * Sub-page types other than the four handled add nothing.
     */
    private fun addModelBySubPage(
        controller: EpoxyController,
        subPage: SubPage,
        data: ShowDetailScreen.ShowDetailState
    ) = when (subPage.type) {
        SubPageType.INFO -> addAboutShowModel(
            controller = controller,
            data = data,
        )
        SubPageType.EPISODES -> addEpisodesModel(
            controller = controller,
            data = data,
        )
        SubPageType.TRAILER -> addTrailersModel(data)
        SubPageType.ALIKE -> addAlikeModel(controller, data)
        else -> Unit
    }

    private fun addTrailersModel(data: ShowDetailScreen.ShowDetailState) {
        // Only the first trailer is shown, and nothing is added when there are none; the model is
        // added to this controller directly.
        val trailer = data.pageData.show.trailers.firstOrNull() ?: return
        PlayableContentLargeModel2()
            .id("${data.pageData.id.toIdPrefix()}show_trailer")
            .setContent(trailer)
            .apply { setContentAction(onPlayClick) }
            .addTo(this)
    }

    // Turns an id into a model id prefix ("<id>_"), or "" when there is no id.
    private fun String?.toIdPrefix(): String = this?.let { it + "_" } ?: ""

    override fun buildModels(data: ShowDetailScreen.ShowDetailState?) {
        // Null state builds an empty model list.
        if (data == null) return
        // The order of subPages sets the order of the models on screen.
        data.pageData.show.subPages.forEach { subPage ->
            addModelBySubPage(
                controller = this,
                subPage = subPage,
                data = data,
            )
        }
    }
}
