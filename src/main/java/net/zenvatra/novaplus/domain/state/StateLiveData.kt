/*
 * Wraps LiveData around ResourceState so callers push typed states through named setters instead
 * of building ResourceState values themselves. Each setter assigns value directly, so it must run
 * on the main thread; the starting state defaults to Idle.
 */
package net.zenvatra.novaplus.domain.state

import androidx.lifecycle.LiveData

open class StateLiveData<T>(
    default: ResourceState<T> = ResourceState.Idle
) : LiveData<ResourceState<T>>(default) {
    
    fun setState(state: ResourceState.ContentState<T>) {
        value = state
    }
    
    fun clear() {
        value = ResourceState.Cleared
    }
    
    fun setError(e: Throwable? = null) {
        value = ResourceState.Error(e)
    }
    
    fun setSuccess(data: T) {
        value = ResourceState.Success(data)
    }
    
    fun setRefreshing(data: T) {
        value = ResourceState.Refreshing(data)
    }
    
    fun setEmpty() {
        value = ResourceState.Empty
    }
    
    fun setLoading() {
        value = ResourceState.Loading
    }
    
    fun setLoadingWithoutData() {
        value = ResourceState.LoadingPlaceholder()
    }
    
}
