/*
 * Builds a scrollable Anko view: a description text above a container of "title: value" label
 * rows. The override a creates the views and assigns both lateinit fields, so it must run before
 * renderLabels, which clears the container and adds one row per label that has a non-blank value.
 */
package net.zenvatra.novaplus.detail.screens.epoxy.about

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import io.github.ackeecz.extensions.android.j
import io.github.ackeecz.extensions.anko.layout.c

import net.zenvatra.novaplus.base.utils.textColorTertiary
import net.zenvatra.novaplus.detail.R
import net.zenvatra.novaplus.detail.screens.epoxy.about.model.AboutLabel

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class AboutContentLayout(context: Context) : c(context) {

    /**
     * Both fields are assigned only inside a, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtDescription: TextView
    lateinit var layoutLabels: LinearLayout

    override fun a(ui: AnkoContext<Context>): View =
        with(ui) {
            nestedScrollView {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                // Lets the content fill the viewport when it is shorter than the scroll view.
                isFillViewport = true

                verticalLayout {
                    padding = dip(16)

                    txtDescription = textView {
                        textColorTertiary()
                    }.lparams { horizontalMargin = dip(16) }

                    layoutLabels = verticalLayout {}.lparams(matchParent, wrapContent) { topMargin = dpToPx(32) }
                }.lparams(matchParent, wrapContent)
            }
        }

    private fun addLabel(label: AboutLabel) {
        // Labels whose value is null, empty or only whitespace get no row, so no bare "title: "
        // appears.
        val labelValue = label.value ?: return
        if (labelValue.isBlank()) return

        layoutLabels.textView {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                topMargin = dip(6)
                horizontalMargin = dip(16)
            }
            textColorTertiary()
            text = SpannedString(SpannableStringBuilder().apply {
                val color = j.d(this@textView, R.color.accent, 90)
                val span = ForegroundColorSpan(color)
                // On a fresh builder start is 0, so for the title "Year" the span covers indices 0
                // to 6 ("Year: ") and the value stays untinted.
                val start = length
                append(label.title)
                append(": ")
                setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(labelValue)
            })
        }
    }

    fun renderLabels(labels: List<AboutLabel>) {
        // Clearing first stops repeated calls from stacking duplicate rows.
        layoutLabels.removeAllViews()
        labels.forEach { addLabel(it) }
    }
}
