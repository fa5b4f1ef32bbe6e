/*
 * Encrypts and decrypts local data with a key store key. The lazy key is loaded by alias or
 * generated once, then each encrypt or decrypt builds a fresh AES-GCM cipher over it. The String
 * methods wrap the byte methods with UTF-8 and unwrapped Base64.
 */
package me.proton.core.crypto.android.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.crypto.common.keystore.PlainByteArray

/**
 * [KeyStoreCrypto] with AES-GCM under a 256-bit key that the device key store ([keyStoreName]) generates and keeps
 * under [keyAlias]; the key is created on first use. An encrypted value is the 12-byte IV followed by the ciphertext
 * and its tag.
 */
class AndroidKeyStoreCrypto(
    private val keyStoreName: String = ANDROID_KEY_STORE,
    private val keyAlias: String = KEY_ALIAS
) : KeyStoreCrypto {

    /**
     * Kotlin's lazy caches nothing when the initializer throws, so the next access tries to load
     * or generate the key again.
     */
    private val key: SecretKey by lazy {
        val keyStore = KeyStore.getInstance(keyStoreName).apply { load(null) }
        // A missing alias, or an entry that is not a secret key, leads to a new key generated in
        // the same store under the same alias, where the next load finds it.
        keyStore.getKey(keyAlias, null) as? SecretKey ?: generateKey()
    }

    private fun generateKey(): SecretKey = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStoreName)
        .apply {
            init(
                KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(KEY_SIZE_BITS)
                    .build()
            )
        }
        .generateKey()

    /**
     * True once the key can be loaded or made; any exception while doing so gives false instead of
     * propagating.
     */
    override fun isUsingKeyStore(): Boolean = runCatching { key }.isSuccess

    override fun encrypt(value: String): EncryptedString =
        Base64.encodeToString(encrypt(PlainByteArray(value.toByteArray(Charsets.UTF_8))).array, Base64.NO_WRAP)

    /**
     * use wipes the decrypted bytes once the String has been built from them.
     */
    override fun decrypt(value: EncryptedString): String =
        decrypt(EncryptedByteArray(Base64.decode(value, Base64.NO_WRAP))).use { String(it.array, Charsets.UTF_8) }

    override fun encrypt(value: PlainByteArray): EncryptedByteArray {
        // Initialised without parameters, so the provider picks the IV, which is read back through
        // cipher.iv.
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key) }
        // Example: 5 plain bytes give 12 IV bytes, 5 ciphertext bytes and a 16-byte tag, 33 bytes
        // in all (44 Base64 characters).
        return EncryptedByteArray(cipher.iv + cipher.doFinal(value.array))
    }

    override fun decrypt(value: EncryptedByteArray): PlainByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            // The IV is taken from the first 12 bytes, and the tag length must match the 128 bits
            // used when encrypting.
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_SIZE_BITS, value.array, 0, IV_SIZE_BYTES))
        }
        // GCM checks the tag here, so a changed byte or a different key makes doFinal throw
        // instead of returning data.
        return PlainByteArray(cipher.doFinal(value.array, IV_SIZE_BYTES, value.array.size - IV_SIZE_BYTES))
    }

    companion object {

        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "me.proton.core.crypto.android.keystore.AndroidKeyStoreCrypto"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_SIZE_BITS = 256
        private const val TAG_SIZE_BITS = 128
        private const val IV_SIZE_BYTES = 12

        /** The one instance the library and the app share, over the device key store. */
        val default: AndroidKeyStoreCrypto by lazy { AndroidKeyStoreCrypto() }

    }

}
