/*
 * Exercises the CryptoContext that the crypto module's providers build: key locking, encryption
 * with signing, session-key packets and SRP login proofs. The PGP tests use pgpCrypto with a
 * freshly generated key each; unlocked keys live inside use blocks, so they are closed when the
 * block ends. The SRP test plays the server half with the Server class, fed the verifier that
 * srpCrypto computed, so both halves must agree on modulus, salt and version.
 */
package me.proton.core.crypto

import com.torvolio.gopenpgp.srp.Server
import com.torvolio.gopenpgp.standin.ServerSide
import kotlinx.coroutines.runBlocking
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.pgp.CryptoException
import me.proton.core.crypto.common.pgp.VerificationStatus
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideCryptoContextFactory
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideKeyStoreCryptoFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideSrpCryptoFactory
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class CryptoContextTest {

    /**
     * Assembled from the module's provider functions in the same way injection would, with SRP
     * crypto on the default dispatchers.
     */
    private val context: CryptoContext = CoreCryptoModule_ProvideCryptoContextFactory.provideCryptoContext(
        CoreCryptoModule_ProvideKeyStoreCryptoFactory.provideKeyStoreCrypto(),
        CoreCryptoModule_ProvideSrpCryptoFactory.provideSrpCrypto(DefaultDispatcherProvider())
    )

    private val pgp = context.pgpCrypto
    /**
     * Every key generated in these tests is locked with this passphrase.
     */
    private val passphrase = "correct horse".toByteArray()

    @Test
    fun lockedKeyUnlocksOnlyWithItsPassphrase() {
        val privateKey = pgp.generateNewPrivateKey("user", passphrase)
        // A wrong passphrase must throw CryptoException rather than return a key.
        assertThrows(CryptoException::class.java) { pgp.unlock(privateKey, "wrong".toByteArray()) }

        // Encrypting needs only the public key derived from the locked private key; decrypting
        // needs the unlocked one.
        pgp.unlock(privateKey, passphrase).use { unlocked ->
            val message = pgp.encryptText("secret", pgp.getPublicKey(privateKey))
            assertEquals("secret", pgp.decryptText(message, unlocked.value))
        }
    }

    @Test
    fun signedMessageDecryptsAndVerifiesAndTamperedOneFails() {
        val privateKey = pgp.generateNewPrivateKey("user", passphrase)
        val publicKey = pgp.getPublicKey(privateKey)
        // The message is encrypted to the user's own public key and signed with the same unlocked
        // key, so that one key pair both decrypts and verifies.
        pgp.unlock(privateKey, passphrase).use { unlocked ->
            val message = pgp.encryptAndSignData("entry key".toByteArray(), publicKey, unlocked.value)
            val decrypted = pgp.decryptAndVerifyData(message, listOf(publicKey), listOf(unlocked.value))
            assertArrayEquals("entry key".toByteArray(), decrypted.data)
            assertEquals(VerificationStatus.Success, decrypted.status)

            // A detached text signature: changing the text by one character must make verifyText
            // return false, not throw.
            val signature = pgp.signText("signed key list", unlocked.value)
            assertTrue(pgp.verifyText("signed key list", signature, publicKey))
            assertFalse(pgp.verifyText("signed key list!", signature, publicKey))

            // Offered only an unrelated public key for verification, decryption still succeeds
            // through the user's key, but the status is NoVerifier.
            val otherKey = pgp.getPublicKey(pgp.generateNewPrivateKey("other", passphrase))
            val byOther = pgp.decryptAndVerifyData(message, listOf(otherKey), listOf(unlocked.value))
            assertEquals(VerificationStatus.NoVerifier, byOther.status)

            // a flipped bit inside the encrypted data fails the message's integrity check
            val bytes = pgp.getUnarmored(message).also { it[it.size - 30] = (it[it.size - 30].toInt() xor 1).toByte() }
            // The tampered bytes are armored again so they take the same decrypt path, and the
            // failed integrity check must surface as CryptoException.
            assertThrows(CryptoException::class.java) {
                pgp.decryptAndVerifyData(pgp.getArmored(bytes), listOf(publicKey), listOf(unlocked.value))
            }
        }
    }

    @Test
    fun sessionKeyPacketsDecryptWithTheRecipientKey() {
        val privateKey = pgp.generateNewPrivateKey("user", passphrase)
        // The session key is encrypted to the public key in its own packet, while the data packet
        // is encrypted with the session key alone.
        val sessionKey = pgp.generateNewSessionKey()
        val keyPacket = pgp.encryptSessionKey(sessionKey, pgp.getPublicKey(privateKey))
        val dataPacket = pgp.encryptData("attachment".toByteArray(), sessionKey)
        pgp.unlock(privateKey, passphrase).use { unlocked ->
            val decrypted = pgp.decryptSessionKey(keyPacket, unlocked.value)
            // The unlocked private key must recover the original session key, which then decrypts
            // the data packet.
            assertEquals(sessionKey, decrypted)
            assertArrayEquals("attachment".toByteArray(), pgp.decryptData(dataPacket, decrypted))
        }
    }

    @Test
    fun srpProofsVerifyAtTheServerOnlyWithThePassword() = runBlocking {
        // The verifier is computed once on the client side from username, password, modulus id and
        // the signed modulus; the server only ever receives the verifier.
        val signedModulus = ServerSide.signedModulus()
        val auth = context.srpCrypto.calculatePasswordVerifier("user", "password".toByteArray(), "modulus-id", signedModulus)

        fun login(password: String): Pair<Server, ByteArray> = runBlocking {
            // Every login builds a new Server from the plain modulus and the decoded verifier, so
            // attempts share no state; all values cross between the sides as Base64.
            val server = Server(ServerSide.modulus(), Base64.getDecoder().decode(auth.verifier), 2048)
            val challenge = Base64.getEncoder().encodeToString(server.generateChallenge())
            val proofs = context.srpCrypto.generateSrpProofs(
                "user", password.toByteArray(), auth.version.toLong(), auth.salt, signedModulus, challenge
            )
            val decoder = Base64.getDecoder()
            // verifyProofs checks the client's ephemeral and proof and returns the server proof,
            // which must equal what the client expected; a wrong password makes it throw.
            val serverProof = server.verifyProofs(decoder.decode(proofs.clientEphemeral), decoder.decode(proofs.clientProof))
            assertArrayEquals(decoder.decode(proofs.expectedServerProof), serverProof)
            server to serverProof
        }

        // After the correct password the server reports the exchange as completed.
        assertTrue(login("password").first.isCompleted)
        // runCatching catches the throw from the nested login, and its message must name the
        // invalid client proof.
        val wrong = runCatching { login("wrong password") }
        assertTrue(wrong.exceptionOrNull()?.message.orEmpty().contains("invalid client proof"))
    }
}
