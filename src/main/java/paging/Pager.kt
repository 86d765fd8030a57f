package paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.domain.state.StateLiveData

/**
 * Loads a list page by page from 1: [loadNext] appends the next page while the last one loaded
 * was not the last page, [refresh] starts again from the first. [stateLiveData] holds the items so
 * far with the last page loaded.
 */
class Pager<T, P : Pager.Page<T>>(
    private val scope: CoroutineScope,
    private val onError: (Throwable) -> Unit,
    private val loadPage: suspend (page: Int) -> P,
) {
    interface Page<T> {
        fun pageItems(): List<T>
        fun isLastPage(): Boolean
    }

    /** The items of the pages loaded so far, and the last of those pages. */
    data class Data<T, P>(val items: List<T>, val extra: P)

    val stateLiveData = StateLiveData<Data<T, P>>()

    private var data: Data<T, P>? = null
    private var nextPage = 1
    private var job: Job? = null

    fun refresh() {
        job?.cancel()
        nextPage = 1
        data?.let { stateLiveData.setRefreshing(it) } ?: stateLiveData.setLoading()
        load()
    }

    fun loadNext() {
        if (job?.isActive == true) return
        val current = data ?: return refresh()
        if (current.extra.isLastPage()) return
        load()
    }

    private fun load() {
        val page = nextPage
        job = scope.launch {
            try {
                val loaded = loadPage(page)
                val items = if (page == 1) loaded.pageItems() else data!!.items + loaded.pageItems()
                data = Data(items, loaded)
                nextPage = page + 1
                if (items.isEmpty()) stateLiveData.setEmpty() else stateLiveData.setSuccess(data!!)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                stateLiveData.setError(e)
                onError(e)
            }
        }
    }
}
