/*
 * Turns a MovieDetail into Epoxy models, one block per entry of detail.subPages and in that order.
 * buildModels walks the sub-pages, and addModelBySubPage picks a builder by type. The info,
 * sub-shows, trailer and alike builders each add at most one model; episodes and other types add
 * nothing. The click callbacks given to the constructor are handed on to the list and trailer
 * models, and null data adds no models.
 */
package net.zenvatra.novaplus.detail.screens.movie

import com.airbnb.epoxy.TypedEpoxyController

import net.zenvatra.novaplus.base.screens.content.ContentListModel
import net.zenvatra.novaplus.base.screens.content.PlayableContentLargeModel2
import net.zenvatra.novaplus.detail.model.MovieDetail
import net.zenvatra.novaplus.detail.model.SubPage
import net.zenvatra.novaplus.detail.model.SubPageType
import net.zenvatra.novaplus.detail.screens.epoxy.about.AboutContentModel
import net.zenvatra.novaplus.domain.Content

class MovieDetailPagerController(
    private val onContentClick: (content: Content) -> Unit,
    private val onPlayClick: (content: Content) -> Unit
) : TypedEpoxyController<MovieDetail>() {

    override fun buildModels(data: MovieDetail?) {
        data?.let { detail ->
            detail.subPages.forEach {
                addModelBySubPage(it, detail)
            }
        }
    }

    /**
     * Add model to recycler view controller based on associated page.
     *
     * @param subPage page to build data.
     * @param detail data to build page.
     */
    private fun addModelBySubPage(subPage: SubPage, detail: MovieDetail) {
        when (subPage.type) {
            SubPageType.INFO -> addAboutMovieModel(detail)
            SubPageType.SUBSHOWS -> addSubShowsModel(detail)
            SubPageType.TRAILER -> addTrailersModel(detail)
            SubPageType.ALIKE -> addAlikeModel(detail)
            // EPISODES is listed explicitly, but like any unmatched type it adds no model here.
            SubPageType.EPISODES -> { }
            else -> { }
        }
    }

    /**
     * Add about movie model.
     */
    private fun addAboutMovieModel(detail: MovieDetail) {
        AboutContentModel().also { aboutModel ->
            aboutModel.setStringId("about_movie")
            aboutModel.setContent(detail.content)
            aboutModel.setProductionInfo(detail.productionInfo)
        }.addTo(this)
    }

    /**
     * Add alike contents model.
     */
    private fun addAlikeModel(detail: MovieDetail) {
        // An empty alike list adds no section at all.
        if (detail.alike.isNotEmpty()) {
            ContentListModel().also { alikeModel ->
                alikeModel.id("movie_alike")
                alikeModel.setContentList(detail.alike)
                alikeModel.setOnContentClick(onContentClick)
            }.addTo(this)
        }
    }

    /**
     * Add trailer to play of this content.
     */
    private fun addTrailersModel(detail: MovieDetail) {
        // Only the first trailer becomes a model; an empty trailers list adds nothing.
        detail.trailers.firstOrNull()?.let { trailer ->
            PlayableContentLargeModel2().also { trailerModel ->
                trailerModel.withStringId("movie_trailer")
                trailerModel.setContent(trailer)
                trailerModel.setContentAction(onPlayClick)
            }.addTo(this)
        }
    }

    /**
     * Displays list of sub contents.
     */
    private fun addSubShowsModel(detail: MovieDetail) {
        // Unlike the alike section, this list model is added even when subShows is empty.
        ContentListModel().also { subShowsModel ->
            subShowsModel.id("subshows")
            subShowsModel.setContentList(detail.subShows)
            subShowsModel.setOnContentClick(onContentClick)
        }.addTo(this)
    }
}
