/*
 * Shows one check box per consent in an UpsellConsents collection inside the layout's container,
 * and reports each toggle through the callback with the consent's group and its new checked state.
 * setGivenConsents is the entry point; bind remembers the last consents shown, so an equal set
 * leaves the views as they are while a different one rebuilds every box, each labelled by
 * consentsLinker.
 */
package net.zenvatra.novaplus.subscription.screens.partner.consent

import net.zenvatra.novaplus.base.screens.view.checkbox.CheckboxBinding
import net.zenvatra.novaplus.base.screens.view.checkbox.CheckboxLayout
import net.zenvatra.novaplus.domain.ConsentGroup
import net.zenvatra.novaplus.subscription.screens.upsell.UpsellConsents

class ConsentCheckBoxGroupBinding(
    private val layout: ConsentCheckBoxGroupLayout,
    private val consentsLinker: ConsentsLinker,
    private val onGivenConsentChanged: (consentGroup: ConsentGroup, given: Boolean) -> Unit
) {

    /**
     * Stays null until the first setGivenConsents call, so that call always builds the boxes.
     */
    private var localGivenConsents: UpsellConsents? = null

    // Rebuilds the check boxes only when the given consents differ from the ones already shown
    private fun bind(layout: ConsentCheckBoxGroupLayout, givenConsents: UpsellConsents) {
        if (localGivenConsents?.isSameAs(givenConsents) != true) {
            localGivenConsents = givenConsents
            // Clearing first keeps old boxes from staying beside the new ones; an empty collection
            // leaves the container empty.
            layout.container.removeAllViews()
            addCheckBoxes(layout, givenConsents)
        }
    }

    fun setGivenConsents(givenConsents: UpsellConsents) {
        bind(layout, givenConsents)
    }

    private fun addCheckBoxes(
        layout: ConsentCheckBoxGroupLayout,
        givenConsents: UpsellConsents
    ) {
        for (consent in givenConsents) {
            val checkBoxRoot = CheckboxLayout(layout.context)
            layout.container.addView(checkBoxRoot.root)
            CheckboxBinding(checkBoxRoot).bind(
                checked = consent.enabled,
                checkBoxText = consentsLinker.createConsentText(
                    consent.consentGroup.consents,
                    consent.consentGroup.label
                )
            ) { onGivenConsentChanged(consent.consentGroup, it) }
        }
    }
}
