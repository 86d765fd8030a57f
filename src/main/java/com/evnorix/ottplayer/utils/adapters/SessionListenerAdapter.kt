/*
 * Gives every SessionManagerListener callback an empty body, so a subclass overrides only the
 * session events it needs. The class stays abstract, so it must be subclassed, and any callback
 * left alone does nothing.
 */
package com.evnorix.ottplayer.utils.adapters

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

abstract class SessionListenerAdapter<T : Session> : SessionManagerListener<T> {
    override fun onSessionStartFailed(session: T, error: Int) {}
    override fun onSessionResumeFailed(session: T, error: Int) {}
    override fun onSessionSuspended(session: T, reason: Int) {}
    override fun onSessionEnding(session: T) {}
    override fun onSessionResuming(session: T, sessionId: String) {}
    override fun onSessionStarting(session: T) {}
    override fun onSessionResumed(session: T, wasSuspended: Boolean) {}
    override fun onSessionEnded(session: T, error: Int) {}
    override fun onSessionStarted(session: T, sessionId: String)  {}
}
