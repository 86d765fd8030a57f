/*
 * Shows a list of selectable items passed in the fragment arguments and hands the tapped item back
 * to the calling activity as a result. Callers build the arguments with createArgs or
 * createArgsWithParent, which optionally add a parent Parcelable. When an item is tapped, the
 * fragment puts that item, and the parent if one was given, into a result intent with RESULT_OK
 * and finishes the activity. Callers then read the result with getSelectedItem or
 * getSelectionPair, which use the same key constants.
 */
package net.zenvatra.novaplus.base.screens.seasonselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import io.github.ackeecz.extensions.android.f
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.seasonselection.epoxy.SelectableItemModel
import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem
import org.jetbrains.anko.e0

class ItemSelectionFragment : BaseFragment<ItemSelectionScreen>() {

    override var provideToolbar: Boolean = true

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SELECTABLE_ITEMS = "selectable_items"
        private const val KEY_PARENT_ITEM = "parent_item"
        private const val KEY_SELECTED_ITEM = "selected_item"

        fun <T : SelectableItem> createArgs(
            selectableItems: List<T>,
            title: String? = null): Bundle {
            // The items are copied into an ArrayList because viewCreated reads this key back with
            // getParcelableArrayList.
            return bundleOf(
                KEY_SELECTABLE_ITEMS to ArrayList(selectableItems),
                KEY_TITLE to title)
        }

        fun <T : SelectableItem, R : Parcelable> createArgsWithParent(
            selectableItems: List<T>,
            parentItem: R,
            title: String? = null): Bundle {
            return bundleOf(
                KEY_SELECTABLE_ITEMS to ArrayList(selectableItems),
                KEY_PARENT_ITEM to parentItem,
                KEY_TITLE to title)
        }

        fun <T : SelectableItem> getSelectedItem(data: Intent): T? {
            // Returns null when the result intent has no selected item.
            return data.getParcelableExtra(KEY_SELECTED_ITEM)
        }

        fun <T : SelectableItem, R : Parcelable> getSelectionPair(data: Intent): Pair<T, R>? {
            val parentItem: R? = data.getParcelableExtra(KEY_PARENT_ITEM)
            val item: T? = getSelectedItem(data)
            // Both values must be present. A result from arguments built with createArgs has no
            // parent, so this returns null even though an item was chosen.
            return if (parentItem == null || item == null) null else Pair(item, parentItem)
        }
    }

    override fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        setupDefaultActionBar(actionBar)
        // Replaces the default navigation icon with a close icon.
        toolbar?.setNavigationIcon(R.drawable.ic_ab_close)
    }

    override fun createContentView(parent: Context): ItemSelectionScreen {
        return ItemSelectionScreen(parent)
    }

    override fun ItemSelectionScreen.viewCreated(savedState: Bundle?) {
        // A missing or null title shows as an empty string.
        toolbarTitle.text = requireArguments().getString(KEY_TITLE) ?: ""

        e0.v(i(), R.color.primary)
        activity?.window?.statusBarColor = f.a(this@ItemSelectionFragment, R.color.primary)

        // Adds one model per item, with item.id as its epoxy id; a missing list produces no
        // models.
        listLayout.epoxyRecyclerView.withModels {
            requireArguments()
                .getParcelableArrayList<SelectableItem>(KEY_SELECTABLE_ITEMS)
                ?.forEach { item ->
                    SelectableItemModel()
                        .id(item.id)
                        .setSelectableItem(item)
                        .setOnSelectListener { item ->
                            requireActivity().apply {
                                // The item passed to the listener goes into the result, shadowing
                                // the loop variable of the same name.
                                val intent = Intent().putExtra(KEY_SELECTED_ITEM, item)
                                // The parent is copied only when one was supplied, which is what
                                // lets getSelectionPair return a pair.
                                if (requireArguments().containsKey(KEY_PARENT_ITEM)) {
                                    intent.putExtra(KEY_PARENT_ITEM, requireArguments().getParcelable<Parcelable>(KEY_PARENT_ITEM))
                                }
                                setResult(Activity.RESULT_OK, intent)
                                // The result is set before finish, so the caller receives it when
                                // the activity closes.
                                finish()
                            }
                        }
                        .addTo(this)
                }
        }
    }
}
