/*
 * Reports one import problem as a context string paired with a message.
 */
package proton.android.authenticator.commonrust

data class AuthenticatorImportError(
    var `context`: kotlin.String,
    var `message`: kotlin.String,
) {
    companion object
}
