/*
 * Pairs each hash the app offers with the library's TOTP algorithm, so entries can convert between
 * the two in both directions.
 */
package proton.android.authenticator.business.entries.domain

import proton.android.authenticator.commonrust.AuthenticatorTotpAlgorithm

/**
 * The HMAC hash a TOTP entry's codes are made with.
 */
enum class EntryAlgorithm(internal val totpAlgorithm: AuthenticatorTotpAlgorithm) {
    SHA1(AuthenticatorTotpAlgorithm.SHA1),
    SHA256(AuthenticatorTotpAlgorithm.SHA256),
    SHA512(AuthenticatorTotpAlgorithm.SHA512);

    companion object {

        /**
         * Throws NoSuchElementException for a value that no constant holds.
         */
        fun from(totpAlgorithm: AuthenticatorTotpAlgorithm): EntryAlgorithm = entries.first { it.totpAlgorithm == totpAlgorithm }

    }

}
