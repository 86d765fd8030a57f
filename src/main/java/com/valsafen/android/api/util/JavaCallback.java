package com.valsafen.android.api.util;

import org.jetbrains.annotations.l;

/**
 * This callback interface provides access to the operation's {@link #onSuccess} and {@link #onError} pathways.
 */
public interface JavaCallback<T> {
    /**
     * This function is invoked when the corresponding operation was successfully carried out.
     * @param value The result of the operation.
     */
    void onSuccess(final T value);

    /**
     * This function is invoked when the corresponding operation failed.
     * @param exception The throwable with the details why the operation failed.
     */
    void onError(@l final Throwable exception);
}
