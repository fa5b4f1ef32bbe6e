/*
 * Bundles every editable field of an entry for an update, with the TOTP settings plus a name, an
 * optional nullable note and the entry type.
 */
package proton.android.authenticator.commonrust

data class AuthenticatorEntryUpdateContents(
    var `name`: kotlin.String,
    var `secret`: kotlin.String,
    var `issuer`: kotlin.String,
    var `period`: kotlin.UShort,
    var `digits`: kotlin.UByte,
    var `algorithm`: AuthenticatorTotpAlgorithm,
    var `note`: kotlin.String?,
    var `entryType`: AuthenticatorEntryType,
) {
    companion object
}
