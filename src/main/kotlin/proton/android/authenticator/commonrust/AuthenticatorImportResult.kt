package proton.android.authenticator.commonrust

/**
 * The entries an import read, and an error for each item it could not read.
 */
data class AuthenticatorImportResult(
    var `entries`: List<AuthenticatorEntryModel>,
    var `errors`: List<AuthenticatorImportError>,
) {
    /**
     * Empty; other files can still add functions on this type's Companion.
     */
    companion object
}
