/*
 * Starts and stops the account's core event loop as account states change. It launches that
 * watcher when the app process starts, through AndroidX App Startup. The startup library creates
 * the initializer itself rather than injecting it, so the initializer reaches the singleton
 * starter through a Hilt entry point. The starter then collects account states for as long as the
 * app lifecycle scope lives.
 */
package me.proton.core.eventmanager.data

import android.content.Context
import androidx.lifecycle.coroutineScope
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.onAccountState
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.EventManagerProvider
import me.proton.core.eventmanager.domain.IsCoreEventManagerEnabled
import me.proton.core.eventmanager.domain.repository.EventMetadataRepository
import me.proton.core.presentation.app.AppLifecycleProvider

/**
 * Runs the account's own event loop while the account is ready: started when it becomes ready (if enabled), stopped
 * when it is signed out or removed, then forgetting where it stood.
 */
@Singleton
class CoreEventManagerStarter @Inject constructor(
    private val appLifecycleProvider: AppLifecycleProvider,
    private val accountManager: AccountManager,
    private val eventManagerProvider: EventManagerProvider,
    private val isCoreEventManagerEnabled: IsCoreEventManagerEnabled,
    private val eventMetadataRepository: EventMetadataRepository
) {

    /**
     * Each call launches a new collector in the app lifecycle scope.
     */
    fun start() {
        appLifecycleProvider.lifecycle.coroutineScope.launch {
            accountManager.onAccountState(
                AccountState.Ready, AccountState.Disabled, AccountState.Removed, initialState = true
            ).collect { account ->
                val config = EventManagerConfig.Core(account.userId)
                val eventManager = eventManagerProvider.get(config)
                // The else branch covers two cases: a Ready account with the feature off, and a
                // Disabled or Removed account. The loop is stopped and its stored metadata
                // deleted. A later start then finds no stored position and begins from the latest
                // event, not an old one.
                if (account.state == AccountState.Ready && isCoreEventManagerEnabled(account.userId)) {
                    eventManager.start()
                } else {
                    eventManager.stop()
                    eventMetadataRepository.deleteAll(config)
                }
            }
        }
    }
}

/** Starts the [CoreEventManagerStarter] when the app starts. */
class CoreEventManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        EntryPointAccessors.fromApplication(context.applicationContext, CoreEventManagerInitializerEntryPoint::class.java)
            .coreEventManagerStarter()
            .start()
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CoreEventManagerInitializerEntryPoint {
        fun coreEventManagerStarter(): CoreEventManagerStarter
    }
}
