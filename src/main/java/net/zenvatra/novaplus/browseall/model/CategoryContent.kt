/*
 * Holds one page of a category listing: the content items, the filter modifiers the listing
 * offers, the total count and rules for resetting filters. It serves as a Pager page.
 * ListingModifier and its Option are parcelled by hand, field by field, and each creator reads the
 * fields back in exactly the order they were written.
 */
package net.zenvatra.novaplus.browseall.model

import android.os.Parcel
import android.os.Parcelable
import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem
import net.zenvatra.novaplus.domain.Content
import paging.Pager

data class CategoryContent(
    val countPerPage: Int,
    val items: List<Content>,
    val availableListingModifiers: List<ListingModifier>,
    val totalCount: Int,
    val resetFilters: List<ResetFilter>
) : Pager.Page<Content> {
    override fun pageItems(): List<Content> {
        return items
    }

    /**
     * Only a short page counts as the last one, and totalCount is not consulted. With countPerPage
     * 20, a page of 20 items is not last even when nothing remains, while a page of 7 items is
     * last.
     */
    override fun isLastPage(): Boolean {
        return pageItems().size < countPerPage
    }

    data class ResetFilter(
        val condition: List<String>,
        val reset: List<String>
    )

    public data class ListingModifier(
        val name: String,
        val type: ListingModifierType,
        val label: String,
        val options: List<Option>,
        val isActive: Boolean
    ) : Parcelable {
        public override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is name, type as its enum name, label, option count, each option inline,
         * then isActive as 0 or 1. ListingModifierCreator must read them back in this same order.
         */
        public override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(type.name)
            out.writeString(label)

            out.writeInt(options.size)
            for (option: Option in options) {
                option.writeToParcel(out, flags)
            }

            out.writeInt(if (isActive) 1 else 0)
        }

        public data class Option(
            val label: String,
            val value: String,
            override val isSelected: Boolean
        ) : SelectableItem {
            /**
             * The SelectableItem name and id simply mirror label and value.
             */
            override val name: String = label
            override val id: String = value

            public override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes no length or marker, so this layout and OptionCreator must stay in step,
             * because ListingModifierCreator reads options back to back.
             */
            public override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(label)
                out.writeString(value)
                out.writeInt(if (isSelected) 1 else 0)
            }

            public class OptionCreator : Parcelable.Creator<Option> {
                public override fun createFromParcel(parcel: Parcel): Option {
                    return Option(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
                }

                public override fun newArray(size: Int): Array<Option?> {
                    return arrayOfNulls<Option>(size)
                }
            }

            public companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Option> = OptionCreator()
            }
        }

        public enum class ListingModifierType {
            LANG,
            PAGE,
            CURRENT_PAGE,
            PAGE_SIZE,
            LETTER,
            SORT,
            GENRE,
            CATEGORY,
            UNKNOWN
        }

        public class ListingModifierCreator : Parcelable.Creator<ListingModifier> {
            public override fun createFromParcel(parcel: Parcel): ListingModifier {
                val name = parcel.readString()!!
                // valueOf throws IllegalArgumentException if the stored name is not a current
                // constant, so renaming a constant breaks parcels written under the old name.
                val type = ListingModifierType.valueOf(parcel.readString()!!)
                val label = parcel.readString()!!
                val count = parcel.readInt()
                val options = ArrayList<Option>(count)
                // Reads exactly the written count of options, leaving the parcel positioned at the
                // isActive flag.
                repeat(count) {
                    options.add(Option.CREATOR.createFromParcel(parcel))
                }
                val isActive = parcel.readInt() != 0
                return ListingModifier(name, type, label, options, isActive)
            }

            public override fun newArray(size: Int): Array<ListingModifier?> {
                return arrayOfNulls<ListingModifier>(size)
            }
        }

        public companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ListingModifier> = ListingModifierCreator()
        }
    }

}
