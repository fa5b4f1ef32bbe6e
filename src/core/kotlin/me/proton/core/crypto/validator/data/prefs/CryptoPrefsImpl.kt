/*
 * Keeps the key store choice in a private preferences file, where an absent entry reads as null.
 */
package me.proton.core.crypto.validator.data.prefs

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.crypto.validator.domain.prefs.CryptoPrefs
import javax.inject.Inject

/** [CryptoPrefs] in the app's shared preferences. */
class CryptoPrefsImpl @Inject constructor(
    @ApplicationContext context: Context
) : CryptoPrefs {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null when the key was never written, so "not asked" and false stay distinct.
     */
    override var useInsecureKeystore: Boolean?
        get() = if (prefs.contains(KEY_USE_INSECURE_KEYSTORE)) prefs.getBoolean(KEY_USE_INSECURE_KEYSTORE, false) else null
        set(value) {
            prefs.edit().apply {
                // Setting null removes the key, which returns the getter to null. apply updates
                // the stored value in memory at once and writes it to disk in the background.
                if (value == null) remove(KEY_USE_INSECURE_KEYSTORE) else putBoolean(KEY_USE_INSECURE_KEYSTORE, value)
            }.apply()
        }

    private companion object {
        const val PREFS_NAME = "crypto_prefs"
        const val KEY_USE_INSECURE_KEYSTORE = "use_insecure_keystore"
    }
}
