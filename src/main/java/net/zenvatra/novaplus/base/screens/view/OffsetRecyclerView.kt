/*
 * Epoxy RecyclerView that always asks for a padding offset, returning negative left and top
 * padding and positive right and bottom padding, so the area the framework offsets grows outward
 * by the padding on each side.
 */
package net.zenvatra.novaplus.base.screens.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class OffsetRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }

    /**
     * With paddingLeft 12, the left edge moves 12 pixels further left.
     */
    override fun getLeftPaddingOffset(): Int {
        return -paddingLeft
    }

    override fun getRightPaddingOffset(): Int {
        return paddingRight
    }

    override fun getTopPaddingOffset(): Int {
        return -paddingTop
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }
}
