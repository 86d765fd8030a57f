package net.zenvatra.novaplus.auth.model

import android.content.SharedPreferences
import net.zenvatra.novaplus.user.model.AuthToken

/**
 * Keeps the session token of the signed-in user.
 */
class CredentialsStore(private val sharedPreferences: SharedPreferences) {

    fun saveToken(token: AuthToken) {
        sharedPreferences.edit().putString(KEY_TOKEN, token).apply()
    }

    fun accessToken(): String? = sharedPreferences.getString(KEY_TOKEN, null)

    fun getToken(): String? = accessToken()

    fun clear() {
        sharedPreferences.edit().remove(KEY_TOKEN).apply()
    }

    private companion object {
        const val KEY_TOKEN = "session_token"
    }
}
