/*
 * Shows a list of items through a nested controller inside a SectionView. Each item is turned into
 * models by buildItemModel, and subclasses can add more models after the items.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController

import io.github.ackeecz.extensions.epoxy.c

abstract class SectionModel<T>(layoutRes: Int = 0) : c<SectionView>(layoutRes) {

    abstract var items: List<T>

    override fun SectionView.w1() {
        controller.withModels {
            items.forEach { buildItemModel(it) }
            addExtraModels()
        }
    }

    open fun EpoxyController.addExtraModels() {}

    abstract fun EpoxyController.buildItemModel(item: T)

    /** Rows of other items are bound again, as the generated models compare their attributes. */
    override fun equals(other: Any?) = super.equals(other) && (other as SectionModel<*>).items == items

    /**
     * The hash adds items to the base hash, so sections that are equal under equals also have
     * equal hashes.
     */
    override fun hashCode() = 31 * super.hashCode() + items.hashCode()

    override fun x1(parent: ViewGroup): SectionView =
        SectionView(parent.context)

    override fun SectionView.z1() {
        controller.clear()
    }
}
