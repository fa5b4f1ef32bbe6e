package proton.android.authenticator.commonrust

/**
 * The code of [entry] for the period asked for, and the one of the period after it.
 */
data class AuthenticatorCodeResponse(
    var `currentCode`: kotlin.String,
    var `nextCode`: kotlin.String,
    var `entry`: AuthenticatorEntryModel,
) {
    /**
     * Empty; other files can still add functions on AuthenticatorCodeResponse.Companion.
     */
    companion object
}
