/*
 * Contract for converting an API sub page into the Detail SubPage model.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.SubPage
import net.zenvatra.novaplus.networking.model.ApiSubPage

interface SubPageConverter {
    fun toSubPage(apiSubPage: ApiSubPage): SubPage
}
