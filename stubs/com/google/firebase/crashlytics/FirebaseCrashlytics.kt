package com.google.firebase.crashlytics

import android.util.Log

/**
 * Stand-in for the crash reporting service's client (the served one reaches its servers from its
 * own threads and ends the process when they can't be reached): what the app would send (its log,
 * keys, the user id and the exceptions) is written to the device log instead.
 */
class FirebaseCrashlytics private constructor() {
    private val keys = linkedMapOf<String, String>()
    private var userId: String? = null

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    @Synchronized
    fun setUserId(identifier: String) {
        userId = identifier
    }

    @Synchronized
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Recorded for user $userId with $keys", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
