/*
 * Describes where an incoming link leads, as a Parcelable sealed hierarchy, so a destination can
 * be put into an Intent or a Bundle. Every destination carries an optional partner setting. In
 * DeepLinkPaths, entries such as "/series" match exactly, while "/series/.*" matches any path
 * under it, for example "/series/abc". The appModule builds DeepLinkParser with the default set.
 */
package net.zenvatra.novaplus.domain.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a link into the app leads, with the partner it came from.
 */
sealed class DeepLink : Parcelable {
    /**
     * Every destination overrides it; it is null when no partner setting is known.
     */
    abstract val setting: DeepLinkSetting?

    @Parcelize
    data class Overview(val category: DeepLinkCategory, override val setting: DeepLinkSetting?) : DeepLink()

    @Parcelize
    data class ComingSoon(override val setting: DeepLinkSetting?) : DeepLink()

    /**
     * sort and language are optional and may be null.
     */
    @Parcelize
    data class SectionFilter(
        val category: DeepLinkCategory,
        val sectionId: String,
        val sort: String?,
        val language: String?,
        override val setting: DeepLinkSetting?,
    ) : DeepLink()

    /**
     * The detail destinations default setting to null, so they can be built from an id alone; the
     * others must pass it explicitly.
     */
    @Parcelize
    data class SeriesDetail(val id: String, override val setting: DeepLinkSetting? = null) : DeepLink()

    @Parcelize
    data class MovieDetail(val id: String, override val setting: DeepLinkSetting? = null) : DeepLink()

    @Parcelize
    data class ShowDetail(val id: String, override val setting: DeepLinkSetting? = null) : DeepLink()

    @Parcelize
    data class LiveChannel(val id: String, override val setting: DeepLinkSetting? = null) : DeepLink()

    @Parcelize
    data class EditProfile(val profileId: String, override val setting: DeepLinkSetting?) : DeepLink()

    @Parcelize
    data class Downloads(override val setting: DeepLinkSetting?) : DeepLink()

    @Parcelize
    data class Settings(override val setting: DeepLinkSetting?) : DeepLink()

    @Parcelize
    data class Default(override val setting: DeepLinkSetting?) : DeepLink()
}

enum class DeepLinkCategory { SERIES, SHOWS, MOVIES, SPORT, KIDS, LIVE, NEWS, FORTUNA_LEAGUE }

/**
 * Partner is the only kind of setting, and its partnerData is optional.
 */
sealed class DeepLinkSetting : Parcelable {
    @Parcelize
    data class Partner(val partnerId: String, val partnerData: String?) : DeepLinkSetting()
}

/**
 * The paths of the web site's pages that the app opens: exact paths for the categories, simple
 * globs (PatternMatcher.PATTERN_SIMPLE_GLOB) for the rest.
 */
data class DeepLinkPaths(
    val comingSoon: String = "/coming-soon",
    val sectionFilter: String = "/.*/section/.*",
    val title: String = "/title/.*",
    val series: String = "/series/.*",
    val topLevelShow: String = "/show/.*",
    val movies: String = "/movies/.*",
    val live: String = "/live/.*",
    val show: String = "/shows/.*",
    val moviesAlternative: String = "/film/.*",
    val overview: String = "/sport/.*",
    val showAlternative: String = "/tv-shows/.*",
    val moviesFallback: String = "/.*/movie-.*",
    val editProfile: String = "/profile/edit/.*",
    val seriesCategory: String = "/series",
    val showsCategory: String = "/shows",
    val moviesCategory: String = "/movies",
    val sportCategory: String = "/sport",
    val sportAlternative: String = "/sports",
    val sportFallback: String = "/sport/",
    val kidsCategory: String = "/kids",
    val kidsAlternative: String = "/children",
    val kidsFallback: String = "/kids/",
    val liveCategory: String = "/live",
    val newsCategory: String = "/news",
)
