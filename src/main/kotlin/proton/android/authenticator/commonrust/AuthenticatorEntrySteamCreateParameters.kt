package proton.android.authenticator.commonrust

/**
 * What a new Steam entry is made from.
 */
data class AuthenticatorEntrySteamCreateParameters(
    var `name`: kotlin.String,
    var `secret`: kotlin.String,
    var `note`: kotlin.String?,
) {
    /**
     * Empty; other files can still add functions on this type's Companion.
     */
    companion object
}
