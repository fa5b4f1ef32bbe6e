/*
 * Names the two kinds of entry a caller can choose between: TOTP and STEAM.
 */
package proton.android.authenticator.commonrust

enum class AuthenticatorEntryType {
    TOTP,
    STEAM
    ;

    companion object
}
