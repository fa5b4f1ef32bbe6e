/*
 * Wires the account manager for Hilt: one module builds the session manager by hand because it
 * needs a clock, and the other binds each interface to its implementation. AccountManagerImpl
 * backs both AccountManager and AccountWorkflowHandler. That class is scoped as a singleton
 * itself, so both interfaces reach the same instance. The session manager, the session listener
 * and the account manager depend on each other in a loop, and the listener's lazy lookup breaks
 * that loop.
 */
package me.proton.core.accountmanager.dagger

import android.os.SystemClock
import dagger.Binds
import dagger.Module
import dagger.Provides
import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.accountmanager.data.AccountManagerImpl
import me.proton.core.accountmanager.data.AccountMigratorImpl
import me.proton.core.accountmanager.data.SessionListenerImpl
import me.proton.core.accountmanager.data.SessionManagerImpl
import me.proton.core.accountmanager.data.SessionProviderImpl
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.accountmanager.domain.SessionManager
import me.proton.core.accountmanager.domain.migrator.AccountMigrator
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.network.domain.session.SessionListener
import me.proton.core.network.domain.session.SessionProvider
import javax.inject.Singleton

@Module
object CoreAccountManagerModuleProvides {

    /**
     * The clock is elapsedRealtime: milliseconds since boot, which keep counting in deep sleep and
     * are not moved by changes to the wall clock. SessionManagerImpl measures its retry delay with
     * it.
     */
    @Provides
    @Singleton
    fun provideSessionManager(
        sessionListener: SessionListener,
        sessionProvider: SessionProvider,
        authRepository: AuthRepository,
        accountRepository: AccountRepository,
        accountManager: AccountManager
    ): SessionManager = SessionManagerImpl(
        sessionListener,
        sessionProvider,
        authRepository,
        accountRepository,
        accountManager,
        monoClock = { SystemClock.elapsedRealtime() }
    )
}

@Module
interface CoreAccountManagerModuleBindings {

    @Binds
    @Singleton
    fun bindAccountManager(impl: AccountManagerImpl): AccountManager

    @Binds
    fun bindAccountWorkflowHandler(impl: AccountManagerImpl): AccountWorkflowHandler

    @Binds
    @Singleton
    fun bindSessionProvider(impl: SessionProviderImpl): SessionProvider

    @Binds
    @Singleton
    fun bindSessionListener(impl: SessionListenerImpl): SessionListener

    @Binds
    fun bindAccountMigrator(impl: AccountMigratorImpl): AccountMigrator
}
