package net.zenvatra.novaplus.main.screens.search.epoxy

import android.view.ViewGroup
import io.github.ackeecz.extensions.epoxy.c

/**
 * The text shown in place of results that a search did not find.
 */
open class EmptySearchBaseModel : c<EmptySearchLayout>() {

    @JvmField
    var emptyTextResId: Int = 0

    override fun equals(other: Any?) = super.equals(other) && (other as EmptySearchBaseModel).emptyTextResId == emptyTextResId

    override fun hashCode() = 31 * super.hashCode() + emptyTextResId

    override fun x1(parent: ViewGroup) = EmptySearchLayout(parent.context)

    override fun EmptySearchLayout.w1() {
        txtEmpty.setText(emptyTextResId)
    }
}
