/*
 * Holds use cases for the user's password-reset recovery. Two use cases watch the recovery state
 * as the stored user changes. StartRecovery and CancelRecovery call the repository, then process
 * the user's core events so the stored user, and with it the recovery state, updates.
 * CancelRecovery proves the current password by SRP. It fetches the auth info for the account's
 * session and username, derives proofs from the decrypted password, and sends them with that
 * info's SRP session.
 */
package me.proton.core.accountrecovery.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountrecovery.domain.repository.AccountRecoveryRepository
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.EventManagerProvider
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.entity.UserRecovery
import javax.inject.Inject

/** The password reset (account recovery) of the user, as it changes. */
class ObserveUserRecovery @Inject constructor(private val userManager: UserManager) {
    /**
     * distinctUntilChanged stops re-emission when a user update leaves the recovery unchanged.
     * refresh is passed straight to observeUser.
     */
    operator fun invoke(userId: UserId, refresh: Boolean = false): Flow<UserRecovery?> =
        userManager.observeUser(userId, refresh).map { it?.recovery }.distinctUntilChanged()
}

/** True while the user's password reset was started from this device's session. */
class ObserveUserRecoverySelfInitiated @Inject constructor(
    private val accountManager: AccountManager,
    private val observeUserRecovery: ObserveUserRecovery
) {
    operator fun invoke(userId: UserId): Flow<Boolean> =
        combine(accountManager.getAccount(userId), observeUserRecovery(userId)) { account, recovery ->
            recovery?.sessionId != null && recovery.sessionId == account?.sessionId
        }.distinctUntilChanged()
}

/** Starts the password reset of [UserId]; the user's events then bring its new recovery state. */
class StartRecovery @Inject constructor(
    private val accountRecoveryRepository: AccountRecoveryRepository,
    private val eventManagerProvider: EventManagerProvider
) {
    suspend operator fun invoke(userId: UserId) {
        accountRecoveryRepository.startRecovery(userId)
        // Events are processed only after the start request succeeds, since a throw skips this
        // line.
        eventManagerProvider.get(EventManagerConfig.Core(userId)).process()
    }
}

/** Cancels the password reset of [UserId], the current password proven (SRP). */
class CancelRecovery @Inject constructor(
    private val accountManager: AccountManager,
    private val accountRecoveryRepository: AccountRecoveryRepository,
    private val authRepository: AuthRepository,
    private val cryptoContext: CryptoContext,
    private val eventManagerProvider: EventManagerProvider
) {
    suspend operator fun invoke(password: EncryptedString, userId: UserId) {
        // A missing account or username throws IllegalArgumentException with these messages before
        // any network call.
        val account = requireNotNull(accountManager.getAccount(userId).first()) { "No account for $userId." }
        val username = requireNotNull(account.username) { "The account has no username." }
        val info = authRepository.getAuthInfoSrp(account.sessionId, username)
        // The decrypted password bytes exist only inside use(), which closes the PlainByteArray
        // when the block ends, even if it throws.
        val proofs = PlainByteArray(cryptoContext.keyStoreCrypto.decrypt(password).toByteArray()).use {
            cryptoContext.srpCrypto.generateSrpProofs(
                username, it.array, info.version.toLong(), info.salt, info.modulus, info.serverEphemeral
            )
        }
        // The proofs and the SRP session come from the same auth info, so they belong to one SRP
        // exchange.
        accountRecoveryRepository.cancelRecoveryAttempt(proofs, info.srpSession, userId)
        eventManagerProvider.get(EventManagerConfig.Core(userId)).process()
    }
}
