package net.zenvatra.novaplus.detail.model.repository

import net.zenvatra.novaplus.detail.model.MovieDetail
import net.zenvatra.novaplus.detail.model.ShowDetail

interface MovieDetailRepository {
    suspend fun getMovieDetail(movieId: String): MovieDetail
}

interface ShowDetailRepository {
    /** The show with the episodes of seasonId, or of the season the backend picks when null. */
    suspend fun getShowDetail(showId: String, seasonId: String?): ShowDetail
}
