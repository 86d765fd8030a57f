/*
 * String key-value store backed by a private SharedPreferences file named after
 * SESSION_STORAGE_PREF_NAME, created from the Application context. Every write or removal goes
 * through an editor and is committed synchronously with commit() instead of apply(), which is why
 * the ApplySharedPref lint warning is suppressed. Stored values remain until they are removed or
 * cleared through this class.
 */
package com.valsafen.android.core.player.env;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.q0;

public class SessionStorage {
    private static final String TAG = "SessionStorage";
    private static final String SESSION_STORAGE_PREF_NAME = "SessionStorage";

    private final SharedPreferences sharedPreferences;

    public SessionStorage(Application application) {
        this.sharedPreferences = application.getSharedPreferences(SESSION_STORAGE_PREF_NAME, Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    public void clearAll() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit() writes synchronously, so the change is persisted before the method returns.
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void clearProperty(String propertyKey) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(propertyKey);
        editor.commit();
    }

    public @q0 String getProperty(String propertyKey) {
        // Returns null when the key has never been set or has been cleared.
        return sharedPreferences.getString(propertyKey,null);
    }

    @SuppressLint("ApplySharedPref")
    public void setProperty(String propertyKey, String propertyValue) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(propertyKey, propertyValue);
        editor.commit();
    }
}
