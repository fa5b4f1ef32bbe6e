package me.proton.core.accountmanager.domain.migrator

import me.proton.core.domain.entity.UserId

/** Brings an account in [me.proton.core.account.domain.entity.AccountState.MigrationNeeded] up to date. */
interface AccountMigrator {
    /**
     * Does nothing unless the account is in MigrationNeeded.
     */
    suspend fun migrate(userId: UserId)
}
