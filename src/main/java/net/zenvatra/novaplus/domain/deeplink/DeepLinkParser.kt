/*
 * Turns an Android Uri into a DeepLink by testing its path against the configurable paths in
 * DeepLinkPaths. Each parse call builds a fresh ParserImpl, which reads the path, partner query
 * parameters and any exact category match once, then resolve takes the first matching check in
 * order. Most detail links pull an id from a path segment and fall back to DeepLink.Default when
 * it is missing. Only title links suspend to ask ContentInfoRepository what kind of content the id
 * names.
 */
package net.zenvatra.novaplus.domain.deeplink

import android.net.Uri
import android.os.PatternMatcher
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.repository.contentinfo.ContentInfoRepository

class DeepLinkParser(
    private val deepLinkPaths: DeepLinkPaths,
    private val contentInfoRepository: ContentInfoRepository
) {
    /**
     * A new ParserImpl per call keeps each Uri's derived path, setting and category separate from
     * other calls.
     */
    suspend fun parse(uri: Uri): DeepLink = ParserImpl(uri, deepLinkPaths, contentInfoRepository).resolve()

    private class ParserImpl(
        private val uri: Uri,
        private val deepLinkPaths: DeepLinkPaths,
        private val contentInfoRepository: ContentInfoRepository
    ) {
        private val path = uri.path
        private val setting = partnerSetting()
        private val category: DeepLinkCategory? = findCategory(path)

        // The first matching branch wins, so a broad glob placed earlier would hide later ones.
        // Exact category paths are checked before any pattern.
        suspend fun resolve(): DeepLink = when {
            category != null -> DeepLink.Overview(category, setting)
            path == deepLinkPaths.comingSoon -> DeepLink.ComingSoon(setting)
            matchesPath(deepLinkPaths.sectionFilter) -> sectionFilterLink()
            matchesPath(deepLinkPaths.title) -> getTitleDetailDeeplink()
            matchesPath(deepLinkPaths.series) -> getSeriesDetailDeeplink()
            matchesPath(deepLinkPaths.topLevelShow) -> getTopLevelShowDetailDeeplink()
            matchesPath(deepLinkPaths.movies) -> getMoviesDetailDeeplink()
            matchesPath(deepLinkPaths.live) -> getLiveDetailDeeplink()
            matchesPath(deepLinkPaths.show) -> getShowDetailDeeplink()
            matchesPath(deepLinkPaths.moviesAlternative) -> getMoviesDetailDeeplink()
            matchesPath(deepLinkPaths.overview) -> overviewDeepLink()
            matchesPath(deepLinkPaths.showAlternative) -> getShowDetailDeeplink()
            matchesPath(deepLinkPaths.moviesFallback) -> getMoviesDetailDeeplink()
            matchesPath(deepLinkPaths.editProfile) -> editProfileDeepLink()
            else -> DeepLink.Default(setting)
        }

        // Runs block only when an id was extracted. A null id yields DeepLink.Default with the
        // current setting.
        private suspend fun resolveWithId(
            id: String?,
            block: suspend (String) -> DeepLink
        ): DeepLink = id?.let { block(it) } ?: DeepLink.Default(setting)

        // Whole-path equality, so the alternative and fallback sport and kids paths share one
        // category. Any unlisted path gives null.
        private fun findCategory(path: String?): DeepLinkCategory? = when (path) {
            deepLinkPaths.seriesCategory -> DeepLinkCategory.SERIES
            deepLinkPaths.showsCategory -> DeepLinkCategory.SHOWS
            deepLinkPaths.moviesCategory -> DeepLinkCategory.MOVIES
            deepLinkPaths.sportCategory,
            deepLinkPaths.sportAlternative,
            deepLinkPaths.sportFallback -> DeepLinkCategory.SPORT
            deepLinkPaths.kidsCategory,
            deepLinkPaths.kidsAlternative,
            deepLinkPaths.kidsFallback -> DeepLinkCategory.KIDS
            deepLinkPaths.liveCategory -> DeepLinkCategory.LIVE
            deepLinkPaths.newsCategory -> DeepLinkCategory.NEWS
            else -> null
        }

        // TV_SHOW becomes a series detail. MOVIE and every other content type become a movie
        // detail.
        private fun buildContentDeepLink(
            contentId: String,
            contentType: ContentType
        ): DeepLink = when (contentType) {
            ContentType.TV_SHOW -> DeepLink.SeriesDetail(contentId, setting = setting)
            ContentType.MOVIE -> DeepLink.MovieDetail(contentId, setting = setting)
            else -> DeepLink.MovieDetail(contentId, setting = setting)
        }

        // A partner setting exists only when pID is present. pDATA is optional and passed as null
        // when absent.
        private fun partnerSetting(): DeepLinkSetting? {
            val partnerId = uri.getQueryParameter(PARTNER_ID_QUERY_PARAM)
            val partnerData = uri.getQueryParameter(PARTNER_DATA_QUERY_PARAM)
            return partnerId?.let { DeepLinkSetting.Partner(it, partnerData) }
        }

        // With no segments the index is -1 and getOrNull returns null, which leads to Default. For
        // example, /x/some-film-42 gives 42.
        private fun getLastSegment(): String? = uri.pathSegments.getOrNull(uri.pathSegments.size - 1)
            ?.let(::lastDashSegment)

        // Unlike the detail builders, this keeps the raw last segment without dash splitting.
        private fun editProfileDeepLink(): DeepLink =
            DeepLink.EditProfile(uri.pathSegments.getOrNull(uri.pathSegments.size - 1) ?: "", setting)

        private suspend fun getLiveDetailDeeplink(): DeepLink =
            resolveWithId(getLastSegment()) { id -> DeepLink.LiveChannel(id, setting = setting) }

        private suspend fun getMoviesDetailDeeplink(): DeepLink =
            resolveWithId(getLastSegment()) { id -> DeepLink.MovieDetail(id, setting = setting) }

        // Index 1, so /series/best-show-7/season gives 7. Fewer than two segments give null.
        private fun getSecondSegment(): String? = uri.pathSegments.getOrNull(1)
            ?.let(::lastDashSegment)

        // slug-12 gives 12. A string without a dash is returned whole.
        private fun lastDashSegment(str: String): String = str.substringAfterLast("-")

        // Segment 0 names the category and segment 2 carries the section id. If either is missing,
        // the link falls back to Default.
        private fun sectionFilterLink(): DeepLink {
            // The added slash makes the segment comparable with the full paths findCategory knows.
            val category = uri.pathSegments.getOrNull(0)?.let { findCategory("/$it") }
            val sectionId = uri.pathSegments.getOrNull(2)?.let(::lastDashSegment)
            if (category == null || sectionId == null) {
                return DeepLink.Default(setting)
            }

            // title__asc becomes title-asc. The language gets its first character title-cased, so
            // cs becomes Cs.
            val sort = uri.getQueryParameter(SORT_QUERY_PARAM)?.replace("__", "-")
            val language = uri.getQueryParameter(LANGUAGE_QUERY_PARAM)
                ?.replaceFirstChar { character -> character.titlecase() }

            return DeepLink.SectionFilter(category, sectionId, sort, language, setting)
        }

        private suspend fun getSeriesDetailDeeplink(): DeepLink =
            resolveWithId(getSecondSegment()) { id -> DeepLink.SeriesDetail(id, setting = setting) }

        private suspend fun getShowDetailDeeplink(): DeepLink =
            resolveWithId(getLastSegment()) { id -> DeepLink.ShowDetail(id, setting = setting) }

        // Only a second segment equal to fortuna-liga selects FORTUNA_LEAGUE. Any other or missing
        // segment gives SPORT.
        private fun overviewDeepLink(): DeepLink = if (uri.pathSegments.getOrNull(1) == "fortuna-liga") {
            DeepLink.Overview(DeepLinkCategory.FORTUNA_LEAGUE, setting)
        } else {
            DeepLink.Overview(DeepLinkCategory.SPORT, setting)
        }

        // The last-segment id is looked up in the repository to choose between series and movie
        // detail.
        private suspend fun getTitleDetailDeeplink(): DeepLink =
            resolveWithId(getLastSegment()) { contentId ->
                val contentType = contentInfoRepository.getContentType(contentId)
                buildContentDeepLink(contentId, contentType)
            }

        private suspend fun getTopLevelShowDetailDeeplink(): DeepLink =
            resolveWithId(getSecondSegment()) { id -> DeepLink.ShowDetail(id, setting = setting) }

        // In PATTERN_SIMPLE_GLOB, ".*" matches any run of characters and a "*" repeats only the
        // character before it.
        private fun matchesPath(pattern: String): Boolean =
            PatternMatcher(pattern, PatternMatcher.PATTERN_SIMPLE_GLOB).match(uri.path)

        companion object {
            private const val PARTNER_ID_QUERY_PARAM = "pID"
            private const val PARTNER_DATA_QUERY_PARAM = "pDATA"
            private const val LANGUAGE_QUERY_PARAM = "lang"
            private const val SORT_QUERY_PARAM = "sort"
        }
    }
}
