/*
 * Declares the entry operations of the native client, every one declaring AuthenticatorException.
 * Single and list forms come in pairs, such as serializeEntry and serializeEntries, so a batch
 * crosses the boundary in one call. Entries are stored as the ByteArray that serialize produces.
 */
package proton.android.authenticator.commonrust

/**
 * Entries and their codes: creating, updating and parsing entries (otpauth:// URIs), codes for
 * a time given in Unix seconds, the bytes an entry is stored as, and exports.
 */
interface AuthenticatorMobileClientInterface {
    @Throws(AuthenticatorException::class)
    fun deserializeEntries(serialized: List<ByteArray>): List<AuthenticatorEntryModel>

    @Throws(AuthenticatorException::class)
    fun deserializeEntry(serialized: ByteArray): AuthenticatorEntryModel

    @Throws(AuthenticatorException::class)
    fun entryFromUri(uri: String): AuthenticatorEntryModel

    /**
     * Returns the export as a string; exportEntriesWithPassword takes a password as well.
     */
    @Throws(AuthenticatorException::class)
    fun exportEntries(entries: List<AuthenticatorEntryModel>): String

    @Throws(AuthenticatorException::class)
    fun exportEntriesWithPassword(entries: List<AuthenticatorEntryModel>, password: String): String

    /**
     * time is Unix seconds as an unsigned ULong; each response pairs the current code with the
     * next period's code.
     */
    @Throws(AuthenticatorException::class)
    fun generateCodes(entries: List<AuthenticatorEntryModel>, time: ULong): List<AuthenticatorCodeResponse>

    @Throws(AuthenticatorException::class)
    fun getTotpParams(entry: AuthenticatorEntryModel): AuthenticatorEntryTotpParameters

    @Throws(AuthenticatorException::class)
    fun newSteamEntryFromParams(params: AuthenticatorEntrySteamCreateParameters): AuthenticatorEntryModel

    @Throws(AuthenticatorException::class)
    fun newTotpEntryFromParams(params: AuthenticatorEntryTotpCreateParameters): AuthenticatorEntryModel

    @Throws(AuthenticatorException::class)
    fun serializeEntries(entries: List<AuthenticatorEntryModel>): List<ByteArray>

    @Throws(AuthenticatorException::class)
    fun serializeEntry(entry: AuthenticatorEntryModel): ByteArray

    /**
     * Returns a model instead of a success flag; callers use the returned entry, not the one
     * passed in.
     */
    @Throws(AuthenticatorException::class)
    fun updateEntry(entry: AuthenticatorEntryModel, update: AuthenticatorEntryUpdateContents): AuthenticatorEntryModel

    companion object
}
