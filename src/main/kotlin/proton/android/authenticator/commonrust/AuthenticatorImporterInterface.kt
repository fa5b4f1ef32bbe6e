/*
 * Lists the export formats the native library can read. Each method takes an export's whole
 * contents and returns the entries read along with per-item errors. It throws
 * AuthenticatorImportException when the import cannot proceed at all.
 */
package proton.android.authenticator.commonrust

/**
 * Reads the entries of another authenticator's export.
 */
interface AuthenticatorImporterInterface {
    /**
     * password may be null here and for Aegis JSON; the Ente encrypted import and the password
     * form of this app's own export require one.
     */
    @Throws(AuthenticatorImportException::class)
    fun importFrom2fas(contents: String, password: String?): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromAegisJson(contents: String, password: String?): AuthenticatorImportResult

    /**
     * The text forms of Aegis and Ente take no password at all.
     */
    @Throws(AuthenticatorImportException::class)
    fun importFromAegisTxt(contents: String): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromBitwardenCsv(contents: String): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromBitwardenJson(contents: String): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromEnteEncrypted(contents: String, password: String): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromEnteTxt(contents: String): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromGoogleQr(contents: String): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromLastpassJson(contents: String): AuthenticatorImportResult

    /**
     * The only import that takes raw bytes rather than a string.
     */
    @Throws(AuthenticatorImportException::class)
    fun importFromPassZip(contents: ByteArray): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromProtonAuthenticator(contents: String): AuthenticatorImportResult

    @Throws(AuthenticatorImportException::class)
    fun importFromProtonAuthenticatorWithPassword(contents: String, password: String): AuthenticatorImportResult

    companion object
}
