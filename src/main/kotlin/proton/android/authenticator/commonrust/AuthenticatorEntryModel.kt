package proton.android.authenticator.commonrust

/**
 * One TOTP or Steam entry; [uri] is its otpauth:// form, [note] is null when it has none.
 */
data class AuthenticatorEntryModel(
    var `id`: kotlin.String,
    var `name`: kotlin.String,
    var `uri`: kotlin.String,
    var `period`: kotlin.UShort,
    var `issuer`: kotlin.String,
    var `secret`: kotlin.String,
    var `note`: kotlin.String?,
    var `entryType`: AuthenticatorEntryType,
) {
    /**
     * Empty; other files can still add functions on AuthenticatorEntryModel.Companion.
     */
    companion object
}
