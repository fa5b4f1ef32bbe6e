package proton.android.authenticator.business.entries.domain

import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.AuthenticatorEntrySteamCreateParameters
import proton.android.authenticator.commonrust.AuthenticatorEntryTotpCreateParameters
import proton.android.authenticator.commonrust.AuthenticatorException
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface

/**
 * What an entry is made from by hand. A Steam entry takes only its name and secret: the library sets the rest.
 */
data class EntryParams(
    val name: String,
    val secret: String,
    val issuer: String,
    val period: Int,
    val digits: Int,
    val algorithm: EntryAlgorithm,
    val type: EntryType
) : EntrySource {

    /** A new entry model (with a new id); the library refuses an empty name or a secret that is not base32. */
    @Throws(AuthenticatorException::class)
    override fun toModel(authenticatorClient: AuthenticatorMobileClientInterface): AuthenticatorEntryModel = when (type) {
        // toUShort and toUByte wrap values out of range: a period of 65537 becomes 1, and 256
        // digits become 0. The note is null; an update keeps the stored one.
        EntryType.TOTP -> authenticatorClient.newTotpEntryFromParams(
            AuthenticatorEntryTotpCreateParameters(
                name = name,
                secret = secret,
                issuer = issuer,
                period = period.toUShort(),
                digits = digits.toUByte(),
                algorithm = algorithm.totpAlgorithm,
                note = null
            )
        )

        // Issuer, period, digits and algorithm are ignored for Steam.
        EntryType.STEAM -> authenticatorClient.newSteamEntryFromParams(
            AuthenticatorEntrySteamCreateParameters(name = name, secret = secret, note = null)
        )
    }

}
