/*
 * Fills the layout's text view with a plays-per-period sentence: two resource strings around the
 * play count, which is drawn larger, and a slash plus the period in its own color. The text color,
 * the period's color and the gravity all switch on isOverLimit. Each bind call replaces the text
 * and gravity entirely, so nothing carries over between calls.
 */
package net.zenvatra.novaplus.subscription.screens.partner.playsperperiod

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import io.github.ackeecz.extensions.android.d
import net.zenvatra.novaplus.subscription.R
import org.jetbrains.anko.e0
import org.jetbrains.anko.i0

class PlaysPerPeriodBinding(
    private val layout: PlaysPerPeriodLayout
) {

    fun bind(playsPerPeriod: PlaysPerPeriod) {
        renderPlaysPerPeriod(layout, playsPerPeriod)
    }

    private fun renderPlaysPerPeriod(
        layout: PlaysPerPeriodLayout,
        playsPerPeriod: PlaysPerPeriod
    ) {
        val text1 = layout.context.getString(R.string.profile_subscription_plays_per_period_played_videos_1)
        val text2 = layout.context.getString(R.string.profile_subscription_plays_per_period_played_videos_2)

        e0.I(
            layout.textView,
            if (playsPerPeriod.isOverLimit) {
                R.color.error
            } else {
                R.color.content
            }
        )

        // For 12 plays in a period of 20, the text reads text1, a space, 12/20, a space, then
        // text2.
        layout.textView.text = SpannableStringBuilder().apply {
            append("$text1 ")

            AbsoluteSizeSpan(i0.x(layout.context, 18)).let { span ->
                append(playsPerPeriod.plays.toString())
                // The span starts at the current length minus the number's length, so it covers
                // only the digits just appended; if text1 plus its space is 7 characters, 12 spans
                // 7 to 9.
                setSpan(
                    span,
                    this.length - playsPerPeriod.plays.toString().length,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            (if (playsPerPeriod.isOverLimit) {
                d.e(
                    layout.context,
                    R.color.error,
                    50
                )
            } else {
                d.d(
                    layout.context,
                    R.color.accent
                )
            }).let { color ->
                ForegroundColorSpan(color).let { span ->
                    append("/${playsPerPeriod.period}")
                    // The same trick makes this span cover the slash and the period, here /20.
                    setSpan(
                        span,
                        this.length - "/${playsPerPeriod.period}".length,
                        this.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // This is appended after both spans; since they are exclusive at their end, they do
            // not stretch over this text.
            append(" $text2")
        }

        layout.textView.gravity = playsPerPeriod.let {
            if (it.isOverLimit) {
                it.overLimitGravity
            } else {
                it.defaultGravity
            }
        }
    }
}
