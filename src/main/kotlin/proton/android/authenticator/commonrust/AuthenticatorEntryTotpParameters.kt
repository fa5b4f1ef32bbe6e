/*
 * Carries an entry's TOTP generation settings as mutable values, with unsigned types for the
 * period and the digit count.
 */
package proton.android.authenticator.commonrust

data class AuthenticatorEntryTotpParameters(
    var `secret`: kotlin.String,
    var `issuer`: kotlin.String,
    var `period`: kotlin.UShort,
    var `digits`: kotlin.UByte,
    var `algorithm`: AuthenticatorTotpAlgorithm,
) {
    companion object
}
