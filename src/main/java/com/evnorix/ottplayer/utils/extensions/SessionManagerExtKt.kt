/*
 * Registers and unregisters Cast session listeners, taking the session class from the reified type
 * argument so callers need not pass it. Use the same listener and type argument for both calls.
 */
package com.evnorix.ottplayer.utils.extensions

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

inline fun <reified T : Session> SessionManager.addListener(listener: SessionManagerListener<T>) {
    addSessionManagerListener(listener, T::class.java)
}

inline fun <reified T : Session> SessionManager.removeListener(listener: SessionManagerListener<T>) {
    removeSessionManagerListener(listener, T::class.java)
}
