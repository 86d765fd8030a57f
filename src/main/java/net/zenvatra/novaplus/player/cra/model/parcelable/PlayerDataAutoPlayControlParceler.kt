/*
 * Writes auto-play control settings into a Parcel and reads them back, and nests a creator for the
 * start and end positions. write emits a version int, then for the start and for the end a
 * nullable mode name, a position through writeParcelable and a nullable offset, followed by delay,
 * interval and repeat count. createFromParcel reads these in the same order. The positions rely on
 * the position type's own Parcelable support and class loader. AutoPlayPositionParceler defines
 * their layout as a version int, the type name and an int value. The flags passed to write reach
 * only the two writeParcelable calls.
 */
package net.zenvatra.novaplus.player.cra.model.parcelable

import android.os.Parcel
import android.os.Parcelable

/**
 * Une implémentation de [Parcelable.Creator] pour [PlayerData.AutoPlayControl].
 */
internal class PlayerDataAutoPlayControlParceler : Parcelable.Creator<PlayerData.AutoPlayControl> {

    companion object {
        /** Version d'implémentation */
        private const val VERSION = 1

        /**
         * écriveur de [PlayerData.AutoPlayControl]
         */
        fun write(autoPlayControl: PlayerData.AutoPlayControl, parcel: Parcel, flags: Int) {
            parcel.writeInt(VERSION)
            // A null mode is written as a null string, and the read side maps it back to null
            // through ?.let rather than calling valueOf.
            parcel.writeString(autoPlayControl.startMode?.name)
            // readParcelable finds the creator through AutoPlayPosition's class loader, and a null
            // position round-trips as null.
            parcel.writeParcelable(autoPlayControl.startPosition, flags)
            // Offsets, delay, interval and repeat count are nullable Ints boxed by writeValue, so
            // a missing value stays null after reading.
            parcel.writeValue(autoPlayControl.startOffset)
            parcel.writeString(autoPlayControl.endMode?.name)
            parcel.writeParcelable(autoPlayControl.endPosition, flags)
            parcel.writeValue(autoPlayControl.endOffset)
            parcel.writeValue(autoPlayControl.delay)
            parcel.writeValue(autoPlayControl.interval)
            parcel.writeValue(autoPlayControl.repeatCount)
        }
    }

    override fun createFromParcel(parcel: Parcel): PlayerData.AutoPlayControl {
        @Suppress("UNUSED_VARIABLE")
        val version = parcel.readInt()
        // Kotlin evaluates the named arguments top to bottom, and that order is the read order;
        // moving one argument makes it consume another field's bytes.
        return PlayerData.AutoPlayControl(
                startMode = parcel.readString()
                        ?.let { PlayerData.AutoPlayControl.AutoPlayMode.valueOf(it) },
                startPosition = parcel.readParcelable(PlayerData.AutoPlayControl.AutoPlayPosition::class.java.classLoader),
                startOffset = parcel.readValue(Int::class.java.classLoader) as Int?,
                endMode = parcel.readString()
                        ?.let { PlayerData.AutoPlayControl.AutoPlayMode.valueOf(it) },
                endPosition = parcel.readParcelable(PlayerData.AutoPlayControl.AutoPlayPosition::class.java.classLoader),
                endOffset = parcel.readValue(Int::class.java.classLoader) as Int?,
                delay = parcel.readValue(Int::class.java.classLoader) as Int?,
                interval = parcel.readValue(Int::class.java.classLoader) as Int?,
                repeatCount = parcel.readValue(Int::class.java.classLoader) as Int?)
    }

    override fun newArray(size: Int): Array<PlayerData.AutoPlayControl> {
        return arrayOfNulls<PlayerData.AutoPlayControl>(size) as Array<PlayerData.AutoPlayControl>
    }

    /**
     * Une implémentation de [Parcelable.Creator] pour [PlayerData.AutoPlayControl.AutoPlayPosition].
     */
    internal class AutoPlayPositionParceler : Parcelable.Creator<PlayerData.AutoPlayControl.AutoPlayPosition> {

        /**
         * A position is laid out as a version int, then its type name, then its value.
         */
        companion object {
            /** Version d'implémentation */
            private const val VERSION = 1

            /**
             * écriveur de [PlayerData.AutoPlayControl.AutoPlayPosition]
             */
            fun write(autoPlayPosition: PlayerData.AutoPlayControl.AutoPlayPosition, parcel: Parcel) {
                parcel.writeInt(VERSION)
                parcel.writeString(autoPlayPosition.type.name)
                // The value goes through writeInt and readInt, so unlike the offsets it can never
                // be null.
                parcel.writeInt(autoPlayPosition.value)
            }
        }

        override fun createFromParcel(parcel: Parcel): PlayerData.AutoPlayControl.AutoPlayPosition {
            @Suppress("UNUSED_VARIABLE")
            val version = parcel.readInt()
            // The type is required: a null name fails the !! check and an unknown name fails
            // valueOf.
            return PlayerData.AutoPlayControl.AutoPlayPosition(
                    type = PlayerData.AutoPlayControl.AutoPlayPosition.AutoPlayPositionType.valueOf(parcel.readString()!!),
                    value = parcel.readInt())
        }

        /**
         * Returns an array of the requested size whose slots all start as null.
         */
        override fun newArray(size: Int): Array<PlayerData.AutoPlayControl.AutoPlayPosition> {
            return arrayOfNulls<PlayerData.AutoPlayControl.AutoPlayPosition>(size) as Array<PlayerData.AutoPlayControl.AutoPlayPosition>
        }
    }
}
