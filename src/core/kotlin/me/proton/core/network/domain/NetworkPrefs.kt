package me.proton.core.network.domain

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Network state kept across runs: the alternative base URL in use when the API is reached through another route
 * (null: the configured base URL).
 */
@Singleton
class NetworkPrefs @Inject constructor(@ApplicationContext context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Setting null removes the key. The write goes out asynchronously, but reads see it at once.
     */
    var activeAltBaseUrl: String?
        get() = prefs.getString(KEY_ACTIVE_ALT_BASE_URL, null)
        set(value) = prefs.edit().putString(KEY_ACTIVE_ALT_BASE_URL, value).apply()

    private companion object {
        const val PREFS_NAME = "me.proton.core.network.prefs"
        const val KEY_ACTIVE_ALT_BASE_URL = "active_alt_base_url"
    }
}
