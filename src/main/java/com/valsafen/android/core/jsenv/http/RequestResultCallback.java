/*
 * Callback that receives a request's result together with the request identifier.
 */
package com.valsafen.android.core.jsenv.http;

import org.jetbrains.annotations.l;

public interface RequestResultCallback {
    void onComplete(@l String requestId, @l RequestResult requestResult);
}
