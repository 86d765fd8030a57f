/*
 * Contract for converting API production info into the Detail model ProductionInfo.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.ProductionInfo
import net.zenvatra.novaplus.networking.model.ApiProductionInfo

interface ProductionInfoConverter {
    fun toProductionInfo(apiProductionInfo: ApiProductionInfo): ProductionInfo
}
