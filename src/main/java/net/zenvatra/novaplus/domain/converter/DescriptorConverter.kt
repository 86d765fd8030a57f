/*
 * Turns network descriptors into domain Descriptor objects and converts Descriptor lists to and
 * from one delimited string.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.Descriptor
import net.zenvatra.novaplus.networking.model.ApiDescriptor

class DescriptorConverter {

    /**
     * Entries whose value is null are dropped.
     */
    fun toDescriptors(apiDescriptorList: List<ApiDescriptor>) = apiDescriptorList.mapNotNull(::toDescriptor)

    // Descriptors are stored as one string, separated by ";&;".
    fun parseDescriptors(descriptors: String) =
        descriptors
            .split(";&;")
            .filter(String::isNotEmpty)
            .map(::Descriptor)

    /**
     * Empty values are lost on a round trip: [a, "", b] joins to a;&;;&;b and parses back as [a,
     * b].
     */
    fun joinDescriptors(descriptors: List<Descriptor>): String =
        descriptors.joinToString(";&;", transform = Descriptor::value)

    private fun toDescriptor(apiDescriptor: ApiDescriptor): Descriptor? =
        apiDescriptor.value?.let(::Descriptor)

}
