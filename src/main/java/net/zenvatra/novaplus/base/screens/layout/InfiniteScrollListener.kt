package net.zenvatra.novaplus.base.screens.layout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onScrolledToEnd once the last item comes into view while continueLoading is set; the call
 * clears continueLoading until the owner sets it again.
 */
class InfiniteScrollListener(
    private val onScrolledToEnd: () -> Unit,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    var continueLoading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (continueLoading && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            continueLoading = false
            onScrolledToEnd()
        }
    }
}
