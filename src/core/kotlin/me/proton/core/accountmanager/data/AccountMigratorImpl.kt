package me.proton.core.accountmanager.data

import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.migrator.AccountMigrator
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.repository.UserRepository
import javax.inject.Inject

/**
 * Brings an account whose data an earlier version kept up to date: its user is fetched again (now when the device
 * keeps none, else in the background), then the account is ready again; an account whose user cannot be had is
 * signed out.
 */
class AccountMigratorImpl @Inject constructor(
    private val accountManager: AccountManager,
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val refreshUserWorkManager: RefreshUserWorkManager
) : AccountMigrator {

    override suspend fun migrate(userId: UserId) {
        val account = accountRepository.getAccountOrNull(userId) ?: return
        // Any other state returns at once, so a second call after migration does nothing.
        if (account.state != AccountState.MigrationNeeded) return
        // Any failure, not only a network one, disables the account.
        val kept = runCatching { userRepository.getUser(userId) }
        if (kept.isFailure) return accountManager.disableAccount(userId)
        // The refresh is only queued; the account is Ready without waiting for it.
        refreshUserWorkManager.enqueue(userId)
        accountRepository.updateAccountState(userId, AccountState.Ready)
    }
}
