package proton.android.authenticator.shared.crypto.domain.contexts

/**
 * Runs [block] within the app's [EncryptionContext] and returns its result.
 */
interface EncryptionContextProvider {

    /**
     * The block's result is returned as it is.
     */
    fun <R> withEncryptionContext(block: EncryptionContext.() -> R): R

}
