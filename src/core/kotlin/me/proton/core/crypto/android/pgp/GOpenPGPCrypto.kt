/*
 * Implements the PGPCrypto operations over gopenpgp. Each public method builds library keys, key
 * rings or messages from the armored or binary input, makes one library call and maps the result
 * back to the shared types. The text and data variants funnel into shared private encrypt,
 * decrypt, sign and verify helpers. Most library calls run inside crypto, which turns failures
 * into CryptoException; verify instead reports any failure as false. No state is kept between
 * calls.
 */
package me.proton.core.crypto.android.pgp

import com.torvolio.gopenpgp.crypto.Crypto
import com.torvolio.gopenpgp.crypto.Key
import com.torvolio.gopenpgp.crypto.KeyRing
import com.torvolio.gopenpgp.crypto.PGPMessage
import com.torvolio.gopenpgp.crypto.PGPSignature
import com.torvolio.gopenpgp.crypto.PlainMessage
import com.torvolio.gopenpgp.helper.Helper
import me.proton.core.crypto.common.pgp.Armored
import me.proton.core.crypto.common.pgp.CryptoException
import me.proton.core.crypto.common.pgp.DataPacket
import me.proton.core.crypto.common.pgp.DecryptedData
import me.proton.core.crypto.common.pgp.DecryptedText
import me.proton.core.crypto.common.pgp.EncryptedMessage
import me.proton.core.crypto.common.pgp.KeyPacket
import me.proton.core.crypto.common.pgp.PGPCrypto
import me.proton.core.crypto.common.pgp.SessionKey
import me.proton.core.crypto.common.pgp.Signature
import me.proton.core.crypto.common.pgp.Unarmored
import me.proton.core.crypto.common.pgp.UnlockedKey
import me.proton.core.crypto.common.pgp.VerificationStatus
import com.torvolio.gopenpgp.crypto.SessionKey as GoSessionKey

/**
 * [PGPCrypto] on the gopenpgp bindings. Every failure of theirs reaches the caller as [CryptoException].
 */
class GOpenPGPCrypto : PGPCrypto {

    /**
     * The username fills both identity fields of the new key, and the key is locked before it is
     * armored, so the unlocked form is never returned.
     */
    override fun generateNewPrivateKey(username: String, passphrase: ByteArray): Armored = crypto {
        Crypto.generateKey(username, username, KEY_TYPE, 0).lock(passphrase).armor()
    }

    override fun unlock(privateKey: Armored, passphrase: ByteArray): UnlockedKey = crypto {
        // The unlocked key is serialized to binary; closing the returned UnlockedKey wipes those
        // bytes.
        UnlockedKey(Key(privateKey).unlock(passphrase).serialize())
    }

    override fun lock(unlockedKey: Unarmored, passphrase: ByteArray): Armored = crypto {
        Key(unlockedKey).lock(passphrase).armor()
    }

    /** PBKDF2-HMAC-SHA256 of the password under the salt; the passphrase is the Base64 of the 32-byte result. */
    override fun getPassphrase(password: ByteArray, encodedSalt: String): ByteArray = crypto {
        // Decoded as UTF-8 because PBEKeySpec takes chars. An invalid salt makes the Base64
        // decoder throw, and crypto reports that as CryptoException.
        val chars = String(password, Charsets.UTF_8).toCharArray()
        // 50,000 iterations with a 256-bit output, so the hash is 32 bytes.
        val spec = javax.crypto.spec.PBEKeySpec(chars, java.util.Base64.getDecoder().decode(encodedSalt), 50_000, 256)
        try {
            val hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
            // Unpadded Base64 of 32 bytes is 43 ASCII characters, returned as bytes; the raw hash
            // is zeroed once it has been encoded.
            java.util.Base64.getEncoder().withoutPadding().encode(hash).also { hash.fill(0) }
        } finally {
            // Runs on both success and failure, clearing the spec's copy of the password and the
            // local char array.
            spec.clearPassword()
            chars.fill(' ')
        }
    }

    override fun getPublicKey(privateKey: Armored): Armored = crypto { Key(privateKey).armoredPublicKey }

    override fun getFingerprint(key: Armored): String = crypto { Key(key).fingerprint }

    override fun encryptText(plainText: String, publicKey: Armored): EncryptedMessage =
        encrypt(PlainMessage(plainText), publicKey, null)

    override fun encryptData(data: ByteArray, publicKey: Armored): EncryptedMessage =
        encrypt(PlainMessage(data), publicKey, null)

    override fun encryptAndSignText(plainText: String, publicKey: Armored, unlockedKey: Unarmored): EncryptedMessage =
        encrypt(PlainMessage(plainText), publicKey, unlockedKey)

    override fun encryptAndSignData(data: ByteArray, publicKey: Armored, unlockedKey: Unarmored): EncryptedMessage =
        encrypt(PlainMessage(data), publicKey, unlockedKey)

    private fun encrypt(plain: PlainMessage, publicKey: Armored, unlockedKey: Unarmored?): EncryptedMessage = crypto {
        // With no unlocked key the signing ring is null, so the message is only encrypted;
        // otherwise it is also signed with that key.
        ring(publicKey).encrypt(plain, unlockedKey?.let { KeyRing(Key(it)) }).armored
    }

    override fun decryptText(message: EncryptedMessage, unlockedKey: Unarmored): String =
        decrypt(message, unlockedKey).string

    override fun decryptData(message: EncryptedMessage, unlockedKey: Unarmored): ByteArray =
        decrypt(message, unlockedKey).binary

    private fun decrypt(message: EncryptedMessage, unlockedKey: Unarmored): PlainMessage = crypto {
        // No verification key ring is given, so any signature in the message is not checked here.
        KeyRing(Key(unlockedKey)).decrypt(PGPMessage(message), null, 0)
    }

    override fun decryptAndVerifyText(
        message: EncryptedMessage,
        publicKeys: List<Armored>,
        unlockedKeys: List<Unarmored>
    ): DecryptedText = decryptAndVerify(message, publicKeys, unlockedKeys) { plain, status -> DecryptedText(plain.string, status) }

    override fun decryptAndVerifyData(
        message: EncryptedMessage,
        publicKeys: List<Armored>,
        unlockedKeys: List<Unarmored>
    ): DecryptedData = decryptAndVerify(message, publicKeys, unlockedKeys) { plain, status -> DecryptedData(plain.binary, status) }

    private fun <T> decryptAndVerify(
        message: EncryptedMessage,
        publicKeys: List<Armored>,
        unlockedKeys: List<Unarmored>,
        result: (PlainMessage, VerificationStatus) -> T
    ): T = crypto {
        // The unlocked keys form one ring to decrypt with. An empty publicKeys list passes null
        // instead of a ring, while an empty unlockedKeys list makes keyRing throw, reported as
        // CryptoException. The current time in seconds is used for verification.
        val decrypted = Helper.decryptExplicitVerify(
            PGPMessage(message),
            keyRing(unlockedKeys.map { Key(it) }),
            publicKeys.takeIf { it.isNotEmpty() }?.let { keys -> keyRing(keys.map { Key(it) }) },
            now()
        )
        // No verification error means a good signature. Status codes 1 and 2 map to NotSigned and
        // NoVerifier, and any other code maps to Failure.
        val status = when (decrypted.signatureVerificationError?.status) {
            null -> VerificationStatus.Success
            STATUS_NOT_SIGNED -> VerificationStatus.NotSigned
            STATUS_NO_VERIFIER -> VerificationStatus.NoVerifier
            else -> VerificationStatus.Failure
        }
        // The caller's lambda picks text or binary output, so both public variants share one
        // decryption.
        result(decrypted.message, status)
    }

    override fun signText(plainText: String, unlockedKey: Unarmored): Signature = sign(PlainMessage(plainText), unlockedKey)

    override fun signData(data: ByteArray, unlockedKey: Unarmored): Signature = sign(PlainMessage(data), unlockedKey)

    private fun sign(plain: PlainMessage, unlockedKey: Unarmored): Signature = crypto {
        // The signature is detached, so only the armored signature is returned, not the signed
        // content.
        KeyRing(Key(unlockedKey)).signDetached(plain).armored
    }

    override fun verifyText(plainText: String, signature: Signature, publicKey: Armored): Boolean =
        verify(PlainMessage(plainText), signature, publicKey)

    override fun verifyData(data: ByteArray, signature: Signature, publicKey: Armored): Boolean =
        verify(PlainMessage(data), signature, publicKey)

    /**
     * Not wrapped in crypto: any exception, including one from a malformed key or signature,
     * yields false rather than a CryptoException.
     */
    private fun verify(plain: PlainMessage, signature: Signature, publicKey: Armored): Boolean = try {
        // verifyDetached throws when the check fails, so reaching the next line means the
        // signature is good.
        ring(publicKey).verifyDetached(plain, PGPSignature(signature), now())
        true
    } catch (e: Exception) {
        false
    }

    override fun generateNewSessionKey(): SessionKey = crypto { Crypto.generateSessionKey().toSessionKey() }

    override fun encryptSessionKey(sessionKey: SessionKey, publicKey: Armored): KeyPacket = crypto {
        // Produces only the key packet; the matching data packet comes from encryptData with the
        // same session key.
        ring(publicKey).encryptSessionKey(sessionKey.toGo())
    }

    override fun decryptSessionKey(keyPacket: KeyPacket, unlockedKey: Unarmored): SessionKey = crypto {
        KeyRing(Key(unlockedKey)).decryptSessionKey(keyPacket).toSessionKey()
    }

    override fun encryptData(data: ByteArray, sessionKey: SessionKey): DataPacket = crypto {
        // Together with encryptSessionKey, this splits a message into key and data packets that
        // can be kept or sent apart.
        sessionKey.toGo().encrypt(PlainMessage(data))
    }

    override fun decryptData(data: DataPacket, sessionKey: SessionKey): ByteArray = crypto {
        sessionKey.toGo().decrypt(data).binary
    }

    override fun getArmored(data: Unarmored): Armored = crypto { PGPMessage(data).armored }

    override fun getUnarmored(data: Armored): Unarmored = crypto { PGPMessage(data).binary }

    override fun generateRandomBytes(size: Long): ByteArray = crypto { Crypto.randomToken(size) }

    private fun ring(key: Armored) = KeyRing(Key(key))

    /**
     * Builds one ring from all the keys in order; first throws when the list is empty.
     */
    private fun keyRing(keys: List<Key>): KeyRing = KeyRing(keys.first()).apply { keys.drop(1).forEach { addKey(it) } }

    private fun GoSessionKey.toSessionKey() = SessionKey(key, algo)

    private fun SessionKey.toGo() = GoSessionKey(key, algorithm)

    /**
     * Unix time in seconds, passed as the verification time.
     */
    private fun now() = System.currentTimeMillis() / 1000

    /**
     * A CryptoException from the block is rethrown as is, so it is never wrapped twice. Any other
     * Exception becomes a CryptoException that keeps its message and cause, and throwables that
     * are not Exceptions pass through.
     */
    private inline fun <T> crypto(block: () -> T): T = try {
        block()
    } catch (e: CryptoException) {
        throw e
    } catch (e: Exception) {
        throw CryptoException(e.message, e)
    }

    private companion object {
        /**
         * The curve used for newly generated keys.
         */
        const val KEY_TYPE = "x25519"
        /**
         * Status codes of the library's signature verification error, matched in decryptAndVerify.
         */
        const val STATUS_NOT_SIGNED = 1L
        const val STATUS_NO_VERIFIER = 2L
    }
}
