/*
 * Solves an Argon2 preimage challenge through gopenpgp on the default dispatcher rather than the
 * calling thread. Any exception from the library is rethrown as CryptoException with the same
 * message and cause.
 */
package me.proton.core.crypto.android.srp

import com.torvolio.gopenpgp.srp.Srp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.proton.core.crypto.common.pgp.CryptoException
import me.proton.core.crypto.common.srp.SrpChallenge

/**
 * [SrpChallenge] on the gopenpgp bindings; the search runs on [Dispatchers.Default].
 */
class GOpenPGPSrpChallenge : SrpChallenge {
    override suspend fun argon2PreimageChallenge(challenge: String): String = withContext(Dispatchers.Default) {
        try {
            Srp.argon2PreimageChallenge(challenge)
        } catch (e: Exception) {
            throw CryptoException(e.message, e)
        }
    }
}
