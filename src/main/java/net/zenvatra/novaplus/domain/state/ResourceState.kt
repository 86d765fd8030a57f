package net.zenvatra.novaplus.domain.state

/**
 * The state of a screen's data: nothing asked yet, loading, there (or refreshing), empty, or failed.
 */
sealed interface ResourceState<out T> {
    /**
     * A state that holds or stands for the content itself.
     */
    sealed interface ContentState<out T> : ResourceState<T>

    object Idle : ResourceState<Nothing>

    object Cleared : ResourceState<Nothing>

    object Empty : ContentState<Nothing>

    object Loading : ContentState<Nothing>

    class LoadingPlaceholder : ContentState<Nothing>

    data class Error(val exception: Throwable?) : ContentState<Nothing>

    data class Success<out T>(val data: T) : ContentState<T>

    data class Refreshing<out T>(val data: T) : ContentState<T>
}
