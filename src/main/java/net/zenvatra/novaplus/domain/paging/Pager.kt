/*
 * Loads pages in order from a suspend fetch function and publishes the accumulated items with the
 * latest batch; each fetch reports refreshing while batches stay full and success once one comes
 * back short.
 */
package net.zenvatra.novaplus.domain.paging

import net.zenvatra.novaplus.domain.state.StateLiveData

class Pager<T, R : Pager.PageBatch<T>>(
    private val fetchAction: suspend (page: Int) -> R
) {
    val stateLiveData: StateLiveData<PagedResult<T, R>> = StateLiveData()

    private var loadedItems: List<T> = emptyList()

    private var page = 1

    private suspend fun fetch() {
        val result = fetchAction(page)
        // Appends, so the list grows across pages until restart clears it.
        loadedItems = loadedItems + result.list

        if (!result.loadedAll) {
            stateLiveData.setRefreshing(PagedResult(loadedItems, result))
        } else {
            stateLiveData.setSuccess(PagedResult(loadedItems, result))
        }

        // Skipped if fetchAction throws, so the same page is requested next time.
        page++
    }

    suspend fun refresh() {
        stateLiveData.setLoading()
        fetch()
    }

    suspend fun restart() {
        page = 1
        loadedItems = emptyList()
        stateLiveData.setEmpty()
        fetch()
    }

    interface PageBatch<T> {

        val list: List<T>
        /**
         * With pageSize 20, a batch of 12 ends paging but a full batch of 20 does not.
         */
        val pageSize: Int

        // A page shorter than the page size is the last one.
        val loadedAll: Boolean
            get() = list.size < pageSize
    }

    data class PagedResult<T, R>(val pagedList: List<T>, val result: R)
}
