/*
 * Wraps KeyStoreCrypto in one EncryptionContext made with the provider and hands it to each block;
 * the block runs synchronously on the caller's thread and its result is returned as is.
 */
package proton.android.authenticator.shared.crypto.infrastructure.contexts

import javax.inject.Inject
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.crypto.common.keystore.PlainByteArray
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContext
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * The encryption context over the device key store's key ([KeyStoreCrypto]).
 */
class KeyStoreEncryptionContextProvider @Inject constructor(
    private val keyStoreCrypto: KeyStoreCrypto
) : EncryptionContextProvider {

    /**
     * Made once per provider and shared by every block.
     */
    private val encryptionContext = object : EncryptionContext {

        // Plain bytes are wrapped in PlainByteArray for the key store; decrypt unwraps the plain
        // result back to a raw array.
        override fun encrypt(content: ByteArray): EncryptedByteArray = keyStoreCrypto.encrypt(PlainByteArray(content))

        override fun decrypt(content: EncryptedByteArray): ByteArray = keyStoreCrypto.decrypt(content).array

    }

    /**
     * Runs the block with the shared context as receiver, so encrypt and decrypt are called
     * without a qualifier.
     */
    override fun <R> withEncryptionContext(block: EncryptionContext.() -> R): R = encryptionContext.block()

}
