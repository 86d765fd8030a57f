/*
 * Fetches the rented items into rentedLiveData once on creation, and again on each call to fetch.
 */
package net.zenvatra.novaplus.main.screens.rented

import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.state.StateLiveData
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.RentedItem
import net.zenvatra.novaplus.main.model.repository.ChannelRepository2

/**
 * The titles the user rented, each with when its rental ends.
 */
class RentedViewModel(private val rentedRepository: ChannelRepository2) : BaseViewModel2() {
    val rentedLiveData = StateLiveData<List<RentedItem>>()

    init {
        fetch()
    }

    override fun handleError(error: Throwable) {
        super.handleError(error)
        rentedLiveData.setError(error)
    }

    fun fetch() {
        launch {
            // The state is set to empty before the fetch, so the previous list is cleared while
            // the new one loads.
            rentedLiveData.setEmpty()
            rentedLiveData.setSuccess(rentedRepository.getRented())
        }
    }
}
