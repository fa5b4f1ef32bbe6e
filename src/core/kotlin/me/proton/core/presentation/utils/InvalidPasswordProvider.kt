package me.proton.core.presentation.utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import me.proton.core.presentation.R

/**
 * Tells whether a password is one of the common passwords listed in `res/raw/core_common_passwords.txt` (one a line),
 * which a new password must not be. The list is read once, on first use.
 */
@Singleton
class InvalidPasswordProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Lines are trimmed and blank ones dropped; the match is exact and case-sensitive, so
     * "Password" is not found if only "password" is listed.
     */
    private val commonPasswords: Set<String> by lazy {
        context.resources.openRawResource(R.raw.core_common_passwords).bufferedReader().useLines { lines ->
            lines.map { it.trim() }.filter { it.isNotEmpty() }.toHashSet()
        }
    }

    fun isPasswordCommon(password: String): Boolean = password in commonPasswords
}
