/*
 * Holds the program guide for one date: the selectable dates and, for each channel, its list of
 * scheduled items. Only Item, Item.Id and Item.Button implement Parcelable, each by hand. Item
 * writes its fields in a fixed order: the Id as a bare string, both times as Serializable, and the
 * buttons as a count followed by each button's fields. Its CREATOR must read them back in exactly
 * that order, so any field added or moved has to change both sides together.
 */
package net.zenvatra.novaplus.epg.domain

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime as DateTime
import org.threeten.bp.LocalDate
import net.zenvatra.novaplus.domain.Content

data class DailyEpgProgram(
        val date: LocalDate,
        val availableDates: List<AvailableDate>,
        val channelPrograms: List<ChannelProgram>
) {

    data class ChannelProgram(
            val channel: Channel,
            val items: List<Item>
    )

    data class Channel(
            val id: Item.Id,
            val name: String,
            val logo: String,
            val transparentLogo: String,
            val backgroundColor: String?
    )

    data class Item(
            val id: Id,
            val title: String,
            val startAt: DateTime,
            val endAt: DateTime,
            val startAtFormatted: String,
            val description: String?,
            val shortDescription: String?,
            val image: String?,
            val buttons: List<Button>,
            val currentBackgroundColor: String?
    ) : Parcelable {

        data class Button(
                val label: String,
                val labelLong: String,
                val labelBackgroundColor: String,
                val backgroundColor: String,
                val fontColor: String,
                val position: ButtonPosition,
                val type: ButtonType,
                val content: Content
        ) : Parcelable {
            enum class ButtonPosition {
                TOP_LEFT,
                TOP_RIGHT,
                BOTTOM_RIGHT,
                BOTTOM_LEFT
            }

            enum class ButtonType {
                VOD,
                LIVE
            }

            /**
             * Enums are written by their name, and createFromParcel turns the name back with
             * valueOf, which throws IllegalArgumentException if the name matches no constant.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(label)
                parcel.writeString(labelLong)
                parcel.writeString(labelBackgroundColor)
                parcel.writeString(backgroundColor)
                parcel.writeString(fontColor)
                parcel.writeString(position.name)
                parcel.writeString(type.name)
                // writeParcelable also records the class of content, so the reader has to pass a
                // class loader to rebuild it.
                parcel.writeParcelable(content, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Button> {
                override fun createFromParcel(parcel: Parcel): Button {
                    // The arguments are read in the same order writeToParcel wrote them. All of
                    // the strings were written non-null, which is what the !! assertions depend
                    // on.
                    return Button(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            ButtonPosition.valueOf(parcel.readString()!!),
                            ButtonType.valueOf(parcel.readString()!!),
                            parcel.readParcelable<Content>(Button::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<Button?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Identifier kept inline as its string value; parcelled as a single string.
        @JvmInline
        value class Id(
                val value: String
        ) : Parcelable {

            /**
             * Only the raw string is written. That is the same layout Item.writeToParcel produces
             * with writeString(id.value), which is why Item.CREATOR can read the id with
             * Id.createFromParcel.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Id> {
                override fun createFromParcel(parcel: Parcel): Id {
                    return Id(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Id?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id.value)
            parcel.writeString(title)
            // ZonedDateTime is written through Java serialization, and createFromParcel casts
            // readSerializable back to it.
            parcel.writeSerializable(startAt)
            parcel.writeSerializable(endAt)
            parcel.writeString(startAtFormatted)
            // These nullable strings go through writeString unchanged; readString returns null for
            // them, so the reader applies no assertion here.
            parcel.writeString(description)
            parcel.writeString(shortDescription)
            parcel.writeString(image)
            // The count comes first so createButtons knows how many buttons follow. Each button is
            // written inline by its own writeToParcel rather than by writeParcelable, so no class
            // name is stored and the reader must call Button.CREATOR directly.
            parcel.writeInt(buttons.size)
            for (button: Button in buttons) {
                button.writeToParcel(parcel, flags)
            }
            parcel.writeString(currentBackgroundColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // The id is read first because writeToParcel wrote it first. Its string alone
                // becomes the Id.
                val id = Id.createFromParcel(parcel)
                return Item(
                        id,
                        parcel.readString()!!,
                        parcel.readSerializable() as DateTime,
                        parcel.readSerializable() as DateTime,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        createButtons(parcel),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }

            /**
             * For example, a stored count of 2 leads to two Button.CREATOR calls, each consuming
             * eight values in turn. A count of 0 gives an empty list and consumes nothing more,
             * leaving the parcel positioned at currentBackgroundColor.
             */
            private fun createButtons(parcel: Parcel): List<Button> {
                val size = parcel.readInt()
                val buttons = ArrayList<Button>(size)
                for (i in 0 until size) {
                    buttons.add(Button.CREATOR.createFromParcel(parcel))
                }
                return buttons
            }
        }
    }

    data class AvailableDate(
            val day: LocalDate,
            val label: String,
            val isEmpty: Boolean
    )
}
