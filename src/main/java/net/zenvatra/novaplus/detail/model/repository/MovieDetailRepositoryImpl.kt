/*
 * Implements MovieDetailRepository by fetching a movie's detail from NovaApi and converting it
 * with MovieDetailConverter; the class keeps no cache, so each call repeats both steps.
 */
package net.zenvatra.novaplus.detail.model.repository

import net.zenvatra.novaplus.detail.model.MovieDetail
import net.zenvatra.novaplus.detail.model.converter.MovieDetailConverter
import net.zenvatra.novaplus.networking.model.NovaApi

internal class MovieDetailRepositoryImpl(
    private val apiDescription: NovaApi,
    private val movieDetailConverter: MovieDetailConverter) : MovieDetailRepository {

    override suspend fun getMovieDetail(movieId: String): MovieDetail {
        return movieDetailConverter.toMovieDetail(apiDescription.getMovieDetail(movieId))
    }
}
