/*
 * Fills an AboutContentLayout from a Content and an optional ProductionInfo: w1 puts the
 * description into txtDescription and passes seven title/value pairs to renderLabels in a fixed
 * order. Both fields must be set before w1 runs, because reading an unset lateinit content throws.
 */
package net.zenvatra.novaplus.detail.screens.epoxy.about

import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyAttribute

import io.github.ackeecz.extensions.epoxy.c

import net.zenvatra.novaplus.detail.R
import net.zenvatra.novaplus.detail.model.ProductionInfo
import net.zenvatra.novaplus.detail.screens.epoxy.about.model.AboutLabel
import net.zenvatra.novaplus.domain.Content

open class AboutInfoModel : c<AboutContentLayout>() {

    /**
     * The JVM setter is renamed to setContentValue, so Java or generated callers must use that
     * name.
     */
    @set:JvmName("setContentValue")
    @EpoxyAttribute
    lateinit var content: Content

    /**
     * When null, the origin countries, cast and directors entries get null text rather than an
     * empty string.
     */
    @JvmField
    @EpoxyAttribute
    var productionInfo: ProductionInfo? = null

    override fun AboutContentLayout.w1() {
        txtDescription.text = content.description

        renderLabels(buildAboutItems(this))
    }

    override fun x1(parent: ViewGroup): AboutContentLayout {
        return AboutContentLayout(parent.context)
    }

    private fun buildAboutItem(holder: AboutContentLayout, titleResId: Int, text: String?): AboutLabel =
        AboutLabel(holder.context.getString(titleResId), text)

    /**
     * List order is the order handed to renderLabels; lists are joined with joinToString's default
     * separator, so [en, de] becomes "en, de".
     */
    private fun buildAboutItems(holder: AboutContentLayout) = listOf(
        buildAboutItem(holder, R.string.content_detail_about_original_title, content.originalTitle),
        buildAboutItem(holder, R.string.content_detail_about_release_date, content.releaseDateLabel),
        buildAboutItem(holder, R.string.content_detail_about_origin_countries, productionInfo?.originCountries?.joinToString()),
        buildAboutItem(holder, R.string.content_detail_about_languages, content.languages.joinToString()),
        buildAboutItem(holder, R.string.content_detail_about_subtitles, content.subtitles.joinToString()),
        buildAboutItem(holder, R.string.content_detail_about_cast, productionInfo?.actors?.joinToString()),
        buildAboutItem(holder, R.string.content_detail_about_directors, productionInfo?.directors?.joinToString())
    )
}
