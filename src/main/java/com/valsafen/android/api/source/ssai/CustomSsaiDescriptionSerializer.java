package com.valsafen.android.api.source.ssai;

import org.jetbrains.annotations.l;

/**
 * Interface definition of serializer for custom SSAI data
 */
public interface CustomSsaiDescriptionSerializer {
    /**
     * Converts custom ssai data to json
     *
     * @param value The ssai data
     * @return Ssai data in a string representation
     */
    @l
    String toJson(@l CustomSsaiDescription value);

    /**
     * Converts json to custom ssai data
     *
     * @param json Ssai data in a string representation
     * @return The ssai data
     */
    @l
    CustomSsaiDescription fromJson(@l String json);
}
