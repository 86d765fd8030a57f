/*
 * Builds one spannable text from a label and the linked texts of its consents. Each linked part
 * becomes clickable when its consent has a web URL, and a click opens that URL through WebRouter.
 */
package net.zenvatra.novaplus.subscription.screens.partner.consent

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.domain.ConsentGroup

/**
 * A consent group's label followed by its consents' linked texts, each opening its web page.
 */
class ConsentsLinker(private val webRouter: WebRouter) {

    fun createConsentText(consents: List<ConsentGroup.Consent>, label: String): CharSequence {
        val text = SpannableStringBuilder(label)
        for (consent in consents) {
            // A consent without linked text adds nothing, not even a space.
            val linkedText = consent.linkedText ?: continue
            text.append(' ')
            val start = text.length
            text.append(linkedText)
            // Without a URL, the linked text is appended as plain text.
            consent.webUrl?.let { url ->
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = webRouter.openUrl(widget.context, url)
                }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }
}
