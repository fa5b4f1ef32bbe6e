package proton.android.authenticator.commonrust

/**
 * What a new TOTP entry is made from; a null period, digits or algorithm takes the TOTP default (30
 * s, 6, SHA1).
 */
data class AuthenticatorEntryTotpCreateParameters(
    var `name`: kotlin.String,
    var `secret`: kotlin.String,
    var `issuer`: kotlin.String,
    var `period`: kotlin.UShort?,
    var `digits`: kotlin.UByte?,
    var `algorithm`: AuthenticatorTotpAlgorithm?,
    var `note`: kotlin.String?,
) {
    /**
     * Empty; other files can still add functions on this type's Companion.
     */
    companion object
}
