package proton.android.authenticator.business.entries.domain

import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.AuthenticatorException
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface

/**
 * What a new entry is made from: its fields ([EntryParams]) or the URI a QR code holds ([EntryUri]).
 */
sealed interface EntrySource {

    /**
     * Throws AuthenticatorException for input the library refuses. The handlers turn this into an
     * invalid-entry failure.
     */
    @Throws(AuthenticatorException::class)
    fun toModel(authenticatorClient: AuthenticatorMobileClientInterface): AuthenticatorEntryModel

}

/** An `otpauth://` URI; the library refuses one it cannot read. */
data class EntryUri(val uri: String) : EntrySource {

    override fun toModel(authenticatorClient: AuthenticatorMobileClientInterface): AuthenticatorEntryModel =
        authenticatorClient.entryFromUri(uri)

}
