/*
 * Starts app-wide reactions to account states once, when the app starts. AccountStateInitializer
 * is run by androidx App Startup and cannot be injected, so it fetches the singleton handler
 * through a Hilt entry point and calls start. start sets up the three notification features, then
 * collects account state changes for as long as the process lives.
 */
package me.proton.core.accountmanager.data

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.migrator.AccountMigrator
import me.proton.core.accountrecovery.presentation.compose.AccountRecoveryNotificationSetup
import me.proton.core.auth.presentation.DeviceApprovalNotificationSetup
import me.proton.core.domain.entity.Product
import me.proton.core.notification.presentation.NotificationSetup
import me.proton.core.user.domain.UserManager
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reacts to account state changes: an account needing migration is migrated,
 * and a disabled or removed account has its keys locked; [start] also sets up the account notifications.
 */
@Singleton
class AccountStateHandler @Inject constructor(
    private val scopeProvider: CoroutineScopeProvider,
    private val userManager: UserManager,
    private val accountManager: AccountManager,
    private val accountRepository: AccountRepository,
    private val accountMigrator: AccountMigrator,
    private val notificationSetup: NotificationSetup,
    private val accountRecoveryNotificationSetup: AccountRecoveryNotificationSetup,
    private val product: Product,
    private val deviceApprovalNotificationSetup: DeviceApprovalNotificationSetup
) {

    fun start() {
        notificationSetup()
        accountRecoveryNotificationSetup()
        deviceApprovalNotificationSetup()
        // initialState = true also replays the current accounts, so an account that an earlier run
        // left in MigrationNeeded, Disabled or Removed is handled at startup. The collection runs
        // in the global supervised scope and is not tied to any screen.
        accountManager.onAccountStateChanged(initialState = true).onEach { account ->
            when (account.state) {
                AccountState.MigrationNeeded -> accountMigrator.migrate(account.userId)
                // Locking here repeats what signOut does, and it also covers accounts that were
                // already Disabled or Removed when the states are replayed at start.
                AccountState.Disabled, AccountState.Removed -> userManager.lock(account.userId)
                else -> Unit
            }
        }.launchIn(scopeProvider.GlobalDefaultSupervisedScope)
    }
}

/** Starts the [AccountStateHandler] when the app starts. */
class AccountStateInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // The application context is used because the entry point reads the application's
        // singleton component.
        EntryPointAccessors.fromApplication(context.applicationContext, AccountStateInitializerEntryPoint::class.java)
            .accountStateHandler()
            .start()
    }

    /**
     * The handler needs only the Hilt singleton graph, so no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AccountStateInitializerEntryPoint {
        fun accountStateHandler(): AccountStateHandler
    }
}
