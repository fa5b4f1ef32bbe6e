package proton.android.authenticator.business.entries.application.importall

/**
 * The apps whose exports can be imported. Navigation carries a type by its ordinal: new types go at the end.
 */
enum class ImportType {
    /**
     * Each value picks one reader in EntriesImporter.read, whose when has no else.
     */
    TwoFas,
    Aegis,
    Bitwarden,
    Ente,
    GoogleAuthenticator,
    LastPass,
    PasswordManager,
    Authenticator
}
