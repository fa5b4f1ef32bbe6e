/*
 * Computes SRP proofs and password verifiers through gopenpgp. Each public method runs its library
 * call through srp, which moves the call to the given context and wraps failures in
 * CryptoException. Results are encoded as padded standard Base64.
 */
package me.proton.core.crypto.android.srp

import com.torvolio.gopenpgp.crypto.Crypto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.proton.core.crypto.common.pgp.CryptoException
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.crypto.common.srp.SrpCrypto
import me.proton.core.crypto.common.srp.SrpProofs
import java.util.Base64
import kotlin.coroutines.CoroutineContext
import com.torvolio.gopenpgp.srp.Auth as GoAuth

/**
 * [SrpCrypto] on the gopenpgp bindings; the computation runs in [context].
 */
class GOpenPGPSrpCrypto(
    private val context: CoroutineContext = Dispatchers.Default
) : SrpCrypto {

    override suspend fun generateSrpProofs(
        username: String,
        password: ByteArray,
        version: Long,
        salt: String,
        modulus: String,
        serverEphemeral: String
    ): SrpProofs = srp {
        // 2048 is the bit length passed to the library for both proofs and verifiers.
        val proofs = GoAuth(version, username, password, salt, modulus, serverEphemeral).generateProofs(BITS)
        SrpProofs(
            clientEphemeral = proofs.clientEphemeral.base64(),
            clientProof = proofs.clientProof.base64(),
            expectedServerProof = proofs.expectedServerProof.base64()
        )
    }

    override suspend fun calculatePasswordVerifier(
        username: String,
        password: ByteArray,
        modulusId: String,
        modulus: String
    ): Auth = srp {
        // A new 10-byte random salt per call, 16 Base64 characters with padding, so the same
        // password gives a different verifier each time.
        val salt = Crypto.randomToken(SALT_SIZE).base64()
        val verifier = GoAuth(VERSION, username, password, salt, modulus, "").generateVerifier(BITS)
        // Always records version 4, the version the verifier was made with.
        Auth(version = VERSION.toInt(), modulusId = modulusId, salt = salt, verifier = verifier.base64())
    }

    /**
     * withContext rethrows the CryptoException, so it reaches the suspended caller.
     */
    private suspend fun <T> srp(block: () -> T): T = withContext(context) {
        try {
            block()
        } catch (e: Exception) {
            throw CryptoException(e.message, e)
        }
    }

    private fun ByteArray.base64() = Base64.getEncoder().encodeToString(this)

    private companion object {
        const val BITS = 2048L
        const val VERSION = 4L
        const val SALT_SIZE = 10L
    }
}
