/*
 * Re-proves the session's password by SRP to unlock a scope on that session. Both scope classes
 * call the shared proofsOf, which fetches a fresh challenge for the session and username and
 * computes proofs from the decrypted password. The proofs and the challenge's SRP session then go
 * together to the matching repository call, whose Boolean answer is returned as is.
 */
package me.proton.core.auth.domain.usecase.scopes

import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.crypto.common.srp.SrpProofs
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.SessionProvider
import javax.inject.Inject

/** The SRP proofs of [password] for a new challenge of [username], with the challenge's SRP session. */
internal suspend fun AuthRepository.proofsOf(
    cryptoContext: CryptoContext,
    sessionProvider: SessionProvider,
    userId: UserId,
    username: String,
    password: EncryptedString
): Pair<SrpProofs, String> {
    // Each call gets a new challenge, so the proofs hold only for this info's server ephemeral and
    // its srpSession.
    val info = getAuthInfoSrp(sessionProvider.getSessionId(userId), username)
    // The decrypted password exists in the clear only inside use, which closes the PlainByteArray
    // once the proofs are made.
    val proofs = PlainByteArray(cryptoContext.keyStoreCrypto.decrypt(password).toByteArray()).use {
        cryptoContext.srpCrypto.generateSrpProofs(
            username, it.array, info.version.toLong(), info.salt, info.modulus, info.serverEphemeral
        )
    }
    // The SRP session goes back with the proofs so the unlock call can name the challenge they
    // answer.
    return proofs to info.srpSession
}

/** Gets the `locked` scope for [userId]'s session: the password, proven again. */
class ObtainLockedScope @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionProvider: SessionProvider,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(userId: UserId, username: String, password: EncryptedString): Boolean {
        val (proofs, srpSession) = authRepository.proofsOf(cryptoContext, sessionProvider, userId, username, password)
        return authRepository.unlockLockedScope(userId, proofs, srpSession)
    }
}

/** Gets the `password` scope for [userId]'s session: the password proven again, with the second factor if enabled. */
class ObtainPasswordScope @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionProvider: SessionProvider,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(
        userId: UserId,
        username: String,
        password: EncryptedString,
        secondFactorCode: String?
    ): Boolean {
        val (proofs, srpSession) = authRepository.proofsOf(cryptoContext, sessionProvider, userId, username, password)
        // The second factor code is sent with the proofs in the same request.
        return authRepository.unlockPasswordScope(userId, proofs, srpSession, secondFactorCode)
    }
}
