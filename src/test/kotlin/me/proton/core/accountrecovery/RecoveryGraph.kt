/*
 * Builds the account recovery and password management view models by hand, on top of an AuthGraph
 * whose database, API provider and account manager they share. One event manager provider is wired
 * with listeners for user and user settings events, so server changes reach the local user and
 * settings whenever an account's event loop is processed. Sign-in goes through the login view
 * model and, on success, runs one pass of that account's loop. Each view model function returns a
 * new instance, and closing this graph closes the auth graph beneath it.
 */
package me.proton.core.accountrecovery

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import me.proton.core.accountrecovery.data.IsAccountRecoveryResetEnabledImpl_Factory
import me.proton.core.accountrecovery.data.repository.AccountRecoveryRepositoryImpl_Factory
import me.proton.core.accountrecovery.domain.usecase.CancelRecovery_Factory
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecoverySelfInitiated_Factory
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecovery_Factory
import me.proton.core.accountrecovery.domain.usecase.StartRecovery_Factory
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel_Factory
import me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel
import me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel_Factory
import me.proton.core.auth.AuthGraph
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.dagger.CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory
import me.proton.core.eventmanager.data.EventManagerConfigProviderImpl_Factory
import me.proton.core.eventmanager.data.EventManagerFactory_Impl
import me.proton.core.eventmanager.data.EventManagerImpl_Factory
import me.proton.core.eventmanager.data.repository.EventMetadataRepositoryImpl_Factory
import me.proton.core.eventmanager.data.work.EventWorkerManagerImpl_Factory
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.key.data.repository.KeySaltRepositoryImpl_Factory
import me.proton.core.presentation.app.AppLifecycleObserver_Factory
import me.proton.core.user.data.UserEventListener_Factory
import me.proton.core.user.domain.usecase.ObserveUser
import me.proton.core.usersettings.data.UserSettingsEventListener_Factory
import me.proton.core.usersettings.domain.usecase.IsSessionAccountRecoverySettingEnabled
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings
import me.proton.core.usersettings.domain.usecase.PerformResetUserPassword
import me.proton.core.usersettings.domain.usecase.PerformUpdateLoginPassword
import me.proton.core.usersettings.domain.usecase.PerformUpdateUserPassword
import me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel_Factory
import me.proton.core.util.android.datetime.Clock
import me.proton.core.util.android.datetime.DateTimeFormat
import stubs.apiserver.ApiServer

/**
 * Account recovery and password management as the app's graph joins them (the committed factories), on the sign-in
 * graph: its users sign in through the login view model; the account's event loop brings the API's changes.
 */
class RecoveryGraph(server: ApiServer = ApiServer.start(0)) : AutoCloseable {

    val auth = AuthGraph(server)
    /**
     * Getters forward to the auth graph, so these always name the same account graph and server
     * that sign-in uses.
     */
    val accounts get() = auth.accounts
    val server get() = auth.server
    private val context = accounts.context
    /**
     * One UTC clock feeds the event metadata, the event manager and the recovery dialog, so their
     * times all come from the same source.
     */
    private val clock = Clock.systemUtc()

    /**
     * Built once, so sign-in and every recovery use case share the same provider and listeners.
     */
    val eventManagerProvider = run {
        val appLifecycle = AppLifecycleObserver_Factory.newInstance()
        val metadata = EventMetadataRepositoryImpl_Factory.newInstance(accounts.db, accounts.apiProvider, clock)
        val workManager = androidx.work.WorkManager.getInstance(context)
        val workerManager = EventWorkerManagerImpl_Factory.newInstance(context, workManager, appLifecycle)
        // The generated EventManagerImpl factory takes providers, given here as lambdas that
        // return the objects built above. get() turns the assisted factory into the instance the
        // provider module expects.
        val managerFactory = EventManagerFactory_Impl.create(
            EventManagerImpl_Factory.create(
                { accounts.scopeProvider }, { appLifecycle }, { accounts.accountManager }, { workerManager }, { accounts.db },
                { metadata }, { clock }
            )
        ).get()
        // The listener set decides which event kinds are applied locally; here only user and user
        // settings changes are.
        CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory.provideEventManagerProvider(
            managerFactory, EventManagerConfigProviderImpl_Factory.newInstance(metadata), setOf(
                UserEventListener_Factory.newInstance(accounts.db, accounts.userRepository),
                UserSettingsEventListener_Factory.newInstance(accounts.db, auth.userSettingsRepository)
            )
        )
    }

    val recoveryRepository = AccountRecoveryRepositoryImpl_Factory.newInstance(accounts.apiProvider, ValidateServerProof())
    private val observeUserRecovery = ObserveUserRecovery_Factory.newInstance(accounts.userManager)
    private val observeSelfInitiated = ObserveUserRecoverySelfInitiated_Factory.newInstance(accounts.accountManager, observeUserRecovery)
    /**
     * A getter, so each access builds a new checker over the current context and feature flags;
     * the dialog and password management each get their own.
     */
    private val isResetEnabled get() = IsAccountRecoveryResetEnabledImpl_Factory.newInstance(context, auth.featureFlags)
    val keySalts = KeySaltRepositoryImpl_Factory.newInstance(accounts.db, accounts.apiProvider, accounts.scopeProvider)

    /** Signs [name] in with [password] through the login view model; its event loop then starts from the latest event. */
    suspend fun signIn(name: String, password: String): LoginState {
        val login = auth.loginViewModel()
        login.startLoginWorkflow(name, password)
        // Waits for any final login state, so a failed sign-in returns its state instead of
        // waiting out the timeout.
        val state = login.state.await { it is LoginState.Success || it is LoginState.Error || it is LoginState.AccountSetupFailed }
        // The event loop is processed only after success, for the new user's id; error and
        // setup-failed states return without it.
        if (state is LoginState.Success) eventManagerProvider.get(EventManagerConfig.Core(UserId(state.result.userId))).process()
        return state
    }

    /**
     * The user id reaches the view model through its saved-state handle, under the view model's
     * own argument key.
     */
    fun passwordResetDialogViewModel(userId: UserId) = PasswordResetDialogViewModel_Factory.newInstance(
        SavedStateHandle(mapOf(PasswordResetDialogViewModel.ARG_USER_ID to userId.id)),
        ObserveUser(accounts.userRepository),
        StartRecovery_Factory.newInstance(recoveryRepository, eventManagerProvider),
        auth.observabilityManager
    )

    /**
     * Cancellation gets the account manager, auth repository and crypto context alongside the
     * recovery repository. The test's refused attempt shows that the password entered is checked
     * before the server state changes.
     */
    fun accountRecoveryDialogViewModel(userId: UserId) = AccountRecoveryDialogViewModel_Factory.newInstance(
        SavedStateHandle(mapOf(AccountRecoveryDialogViewModel.ARG_USER_ID to userId.id)),
        clock,
        DateTimeFormat(context),
        ObserveUser(accounts.userRepository),
        observeUserRecovery,
        observeSelfInitiated,
        CancelRecovery_Factory.newInstance(
            accounts.accountManager, recoveryRepository, accounts.authRepository, accounts.cryptoContext, eventManagerProvider
        ),
        accounts.keyStoreCrypto,
        isResetEnabled,
        auth.observabilityManager
    )

    /**
     * Three password use cases are built here: login password, user password and reset. The last
     * two also take the key salt repository and the user manager.
     */
    fun passwordManagementViewModel() = PasswordManagementViewModel_Factory.newInstance(
        accounts.keyStoreCrypto,
        ObserveUser(accounts.userRepository),
        observeUserRecovery,
        ObserveUserSettings(auth.userSettingsRepository),
        observeSelfInitiated,
        PerformUpdateLoginPassword(
            accounts.authRepository, accounts.sessionProvider, accounts.userRepository, auth.userSettingsRepository, accounts.cryptoContext
        ),
        PerformUpdateUserPassword(
            accounts.authRepository, accounts.sessionProvider, accounts.userRepository, accounts.userManager, keySalts,
            auth.userSettingsRepository, accounts.cryptoContext
        ),
        PerformResetUserPassword(
            recoveryRepository, accounts.userRepository, accounts.userManager, keySalts, auth.userSettingsRepository, accounts.cryptoContext
        ),
        isResetEnabled,
        auth.observabilityManager,
        IsSessionAccountRecoverySettingEnabled(auth.userSettingsRepository),
        accounts.product
    )

    /**
     * Closing reaches the account graph through the auth graph; no resources owned only by this
     * graph are closed.
     */
    override fun close() = auth.close()
}

/**
 * first(done) returns the first matching value, and at once if the flow's current value already
 * matches. withTimeout turns a state that never comes into a TimeoutCancellationException after 60
 * seconds instead of a hung test.
 */
suspend fun <T> Flow<T>.await(done: (T) -> Boolean): T = withTimeout(60_000) { first(done) }
