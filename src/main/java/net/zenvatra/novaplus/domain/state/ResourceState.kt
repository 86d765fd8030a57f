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

    /** Loading again, with what was there before where anything was. */
    data class LoadingPlaceholder<out T>(val value: T? = null) : ContentState<T>

    data class Error(val exception: Throwable?) : ContentState<Nothing>

    data class Success<out T>(val data: T) : ContentState<T> {
        val value: T get() = data
    }

    data class Refreshing<out T>(val data: T) : ContentState<T>
}
