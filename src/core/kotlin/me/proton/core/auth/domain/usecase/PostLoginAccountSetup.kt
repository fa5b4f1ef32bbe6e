package me.proton.core.auth.domain.usecase

import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.user.domain.UserAddressManager
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.entity.AddressType
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.repository.DomainRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Sets a signed-in account up, step by step, until it is ready: the second factor and the second password are asked
 * first; then the keys are unlocked with the password, the address the [AccountType] needs is set up, and the app's
 * [UserCheck] passes. A step the user must give leaves the account waiting ([Result.Need]); a failed check signs it
 * out, keys that do not unlock are reported ([Result.Error.UnlockPrimaryKeyError]) for the caller to end or retry.
 */
class PostLoginAccountSetup @Inject constructor(
    private val accountWorkflow: AccountWorkflowHandler,
    private val userManager: UserManager,
    private val userAddressManager: UserAddressManager,
    private val domainRepository: DomainRepository,
    private val keyStoreCrypto: KeyStoreCrypto,
    private val sessionProvider: SessionProvider,
    private val userCheck: UserCheck
) {
    /** The app's own check of a user before its account is ready (e.g. no unpaid invoices). */
    interface UserCheck {
        /**
         * Runs only after the keys are unlocked and any internal address is set up. An Error
         * disables the account.
         */
        suspend operator fun invoke(user: User): UserCheckResult
    }

    sealed class UserCheckResult {
        data object Success : UserCheckResult()
        /**
         * [action] is null when the user has nothing to open.
         */
        data class Error(val localizedMessage: String, val action: UserCheckAction? = null) : UserCheckResult()
    }

    /** What the user can do about a failed [UserCheck]: open [url] (named [name]). */
    data class UserCheckAction(val name: String, val url: String)

    sealed class Result {
        data class AccountReady(val userId: UserId) : Result()

        /**
         * Each Need leaves the account waiting. The caller gets that step from the user, then runs
         * the setup again.
         */
        sealed class Need : Result() {
            abstract val userId: UserId

            data class SecondFactor(override val userId: UserId) : Need()
            data class TwoPassMode(override val userId: UserId) : Need()
            data class ChooseUsername(override val userId: UserId) : Need()
            data class ChangePassword(override val userId: UserId) : Need()
            data class DeviceSecret(override val userId: UserId) : Need()
        }

        sealed class Error : Result() {
            data class UnlockPrimaryKeyError(val error: UserManager.UnlockResult.Error) : Error()
            data class UserCheckError(val error: UserCheckResult.Error) : Error()
        }
    }

    /**
     * [encryptedPassword] unlocks the keys (null: they were unlocked already, e.g. with the second password);
     * [internalAddressDomain] is the domain of a new internal address, when one is set up.
     */
    suspend operator fun invoke(
        userId: UserId,
        encryptedPassword: EncryptedString?,
        requiredAccountType: AccountType,
        isSecondFactorNeeded: Boolean,
        isTwoPassModeNeeded: Boolean,
        temporaryPassword: Boolean,
        onSetupSuccess: (suspend () -> Unit)? = null,
        internalAddressDomain: String? = null
    ): Result {
        // Checked in this order and before anything changes: first the second factor, then the
        // second password.
        if (isSecondFactorNeeded) return Result.Need.SecondFactor(userId)
        if (isTwoPassModeNeeded) return Result.Need.TwoPassMode(userId)
        // Throws IllegalArgumentException when [userId] has no session.
        val sessionId = requireNotNull(sessionProvider.getSessionId(userId)) { "No session for $userId." }
        // A temporary password disables the account until the password is changed. The keys are
        // not unlocked.
        if (temporaryPassword) {
            accountWorkflow.handleAccountDisabled(userId)
            return Result.Need.ChangePassword(userId)
        }

        if (encryptedPassword != null) {
            // The decrypted password is held only in a PlainByteArray closed by use().
            val unlock = PlainByteArray(keyStoreCrypto.decrypt(encryptedPassword).toByteArray()).use {
                userManager.unlockWithPassword(userId, it, refreshKeySalts = true)
            }
            // the caller decides whether the user may try again (a second password) or the account ends
            if (unlock is UserManager.UnlockResult.Error) return Result.Error.UnlockPrimaryKeyError(unlock)
        }

        // Fetched again after the unlock, so the address step and the check see the current user.
        val user = userManager.getUser(userId, refresh = true)
        if (requiredAccountType == AccountType.Internal) {
            // Any address that is not External counts as internal. The first one found is used.
            val internal = userManager.getAddresses(userId, refresh = true).firstOrNull { it.type != AddressType.External }
            val username = user.name
            // An internal address needs a username. Without either, the user must choose one.
            if (internal == null && username == null) {
                accountWorkflow.handleCreateAddressNeeded(sessionId)
                return Result.Need.ChooseUsername(userId)
            }
            // Any failure, including an empty domain list, is reported to the workflow and then
            // rethrown. An internal address that already has keys yields null, so no success is
            // reported for it.
            runCatching {
                when {
                    internal == null -> userAddressManager.setupInternalAddress(
                        userId, requireNotNull(username), internalAddressDomain ?: domainRepository.getAvailableDomains(userId).first()
                    )
                    internal.keys.isEmpty() -> userAddressManager.createAddressKey(userId, internal.addressId, isPrimary = true)
                    else -> null
                }
            }.onFailure {
                accountWorkflow.handleCreateAddressFailed(sessionId)
                throw it
            }.getOrNull()?.let { accountWorkflow.handleCreateAddressSuccess(sessionId) }
        }

        // The app's check runs only after the keys and the address are in place.
        when (val check = userCheck(user)) {
            is UserCheckResult.Error -> {
                accountWorkflow.handleAccountDisabled(userId)
                return Result.Error.UserCheckError(check)
            }
            is UserCheckResult.Success -> Unit
        }
        // Runs before the account is marked ready. If it throws, the account is not marked ready.
        onSetupSuccess?.invoke()
        accountWorkflow.handleAccountReady(userId)
        return Result.AccountReady(userId)
    }
}

/**
 * Sets a single-sign-on account up: its keys are unlocked with the passphrase this device keeps for it (the device
 * secret); a device without it must get it first ([PostLoginAccountSetup.Result.Need.DeviceSecret]).
 */
class PostLoginSsoAccountSetup @Inject constructor(
    private val accountWorkflow: AccountWorkflowHandler,
    private val userManager: UserManager,
    private val sessionProvider: SessionProvider,
    private val userCheck: PostLoginAccountSetup.UserCheck
) {
    /** [passphrase]: the key passphrase the device got (null: this device has none yet). */
    suspend operator fun invoke(userId: UserId, passphrase: PlainByteArray? = null): PostLoginAccountSetup.Result {
        val sessionId = requireNotNull(sessionProvider.getSessionId(userId)) { "No session for $userId." }
        // Fetched before the passphrase is looked at, so even the DeviceSecret result comes after
        // a refresh.
        val user = userManager.getUser(userId, refresh = true)
        if (passphrase == null) {
            accountWorkflow.handleDeviceSecretNeeded(sessionId)
            return PostLoginAccountSetup.Result.Need.DeviceSecret(userId)
        }
        // A user with no keys yet, such as a new SSO user, has nothing to unlock. The passphrase
        // is then unused.
        if (user.keys.isNotEmpty()) {
            val unlock = userManager.unlockWithPassphrase(userId, passphrase)
            if (unlock is UserManager.UnlockResult.Error) {
                accountWorkflow.handleUnlockFailed(sessionId)
                return PostLoginAccountSetup.Result.Error.UnlockPrimaryKeyError(unlock)
            }
        }
        val check = userCheck(user)
        if (check is PostLoginAccountSetup.UserCheckResult.Error) {
            accountWorkflow.handleAccountDisabled(userId)
            return PostLoginAccountSetup.Result.Error.UserCheckError(check)
        }
        // The device secret counts as handled only after the unlock and the check passed.
        accountWorkflow.handleDeviceSecretSuccess(sessionId)
        accountWorkflow.handleAccountReady(userId)
        return PostLoginAccountSetup.Result.AccountReady(userId)
    }
}

/** Sets a credential-less account up: it has no keys to unlock; the app's [PostLoginAccountSetup.UserCheck] passes. */
class PostLoginLessAccountSetup @Inject constructor(
    private val accountWorkflow: AccountWorkflowHandler,
    private val userManager: UserManager,
    private val userCheck: PostLoginAccountSetup.UserCheck
) {
    suspend operator fun invoke(userId: UserId): PostLoginAccountSetup.Result {
        // No keys and no address step: only the app's check stands between sign-in and a ready
        // account.
        val check = userCheck(userManager.getUser(userId, refresh = true))
        if (check is PostLoginAccountSetup.UserCheckResult.Error) {
            accountWorkflow.handleAccountDisabled(userId)
            return PostLoginAccountSetup.Result.Error.UserCheckError(check)
        }
        accountWorkflow.handleAccountReady(userId)
        return PostLoginAccountSetup.Result.AccountReady(userId)
    }
}

/** The user of the primary account, if any. */
class GetPrimaryUser @Inject constructor(
    private val accountManager: AccountManager,
    private val userManager: UserManager
) {
    suspend operator fun invoke(): User? {
        // Null when there is no primary account. The user comes from getUser without a refresh.
        val userId = accountManager.getPrimaryUserIdOrNull() ?: return null
        return userManager.getUser(userId)
    }

    private suspend fun AccountManager.getPrimaryUserIdOrNull(): UserId? = getPrimaryUserId().first()
}
