/*
 * Pairs the two entry kinds with the library's entry types; from maps back and throws
 * NoSuchElementException for a value no constant holds.
 */
package proton.android.authenticator.business.entries.domain

import proton.android.authenticator.commonrust.AuthenticatorEntryType

enum class EntryType(internal val authenticatorEntryType: AuthenticatorEntryType) {
    TOTP(AuthenticatorEntryType.TOTP),
    STEAM(AuthenticatorEntryType.STEAM);

    companion object {

        fun from(authenticatorEntryType: AuthenticatorEntryType): EntryType =
            entries.first { it.authenticatorEntryType == authenticatorEntryType }

    }

}
