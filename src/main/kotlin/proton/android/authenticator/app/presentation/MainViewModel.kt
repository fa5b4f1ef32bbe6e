/*
 * Holds app-wide tasks for the main activity. On creation it records the first run and an
 * installation time in settings. It forwards activity registration and sign-in or sign-up requests
 * to the auth orchestrator. It also decides when to ask for a store review. That decision reads
 * the build flavor, the settings and the current entry count each time the user engages, and a
 * positive decision is reported through a conflated channel that the activity collects. The
 * installation time also serves as the start of the review wait, so each review request overwrites
 * it.
 */
package proton.android.authenticator.app.presentation

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.getAccounts
import me.proton.core.auth.presentation.AuthOrchestrator
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.features.shared.app.usecases.GetBuildFlavorUseCase
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.navigation.domain.flows.NavigationFlow
import proton.android.authenticator.shared.common.domain.providers.TimeProvider

/**
 * Marks the first run (and its time), runs the account library's sign-in and sign-up flows for the app, and asks
 * for a store review, when the user adds, sorts or opens the settings, from a user of a store build who has kept the
 * app a while and holds a few entries; the wait starts over after each ask.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val observeEntryModelsUseCase: ObserveEntryModelsUseCase,
    private val getBuildFlavorUseCase: GetBuildFlavorUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val accountManager: AccountManager,
    private val authOrchestrator: AuthOrchestrator,
    private val timeProvider: TimeProvider,
    private val updateSettingsUseCase: UpdateSettingsUseCase
) : ViewModel() {

    /**
     * CONFLATED keeps at most one pending request and send never suspends. Several engagements
     * while the activity is stopped therefore collapse into a single review prompt once collection
     * resumes.
     */
    private val reviewRequestChannel = Channel<Unit>(capacity = Channel.CONFLATED)

    /**
     * receiveAsFlow hands each request to one collector only, so a request is consumed once and is
     * not replayed to later collectors.
     */
    internal val reviewRequestFlow: Flow<Unit> = reviewRequestChannel.receiveAsFlow()

    /**
     * Runs once per ViewModel instance. Settings that are already marked as not first run and
     * already have a time are not written again.
     */
    init {
        viewModelScope.launch {
            val settings = findSettings()
            // Either condition causes a write. For example, isFirstRun = false with no time stores
            // the current time. isFirstRun = true with a time keeps that time and only clears the
            // flag.
            if (settings.isFirstRun || settings.installationTime == null) {
                updateSettingsUseCase(
                    settings.copy(isFirstRun = false, installationTime = settings.installationTime ?: timeProvider.currentMillis())
                )
            }
        }
    }

    /**
     * The activity calls this in onCreate and calls onUnregister in onDestroy, so each
     * registration is paired with an unregister.
     */
    internal fun onRegister(caller: ActivityResultCaller) = authOrchestrator.register(caller)

    internal fun onUnregister() = authOrchestrator.unregister()

    internal fun onLaunchNavigationFlow(navigationFlow: NavigationFlow) {
        viewModelScope.launch {
            // first() takes the current list of Disabled accounts once. If the list is empty, null
            // is passed as the username.
            when (navigationFlow) {
                // An account whose session ended signs in again under its own name.
                NavigationFlow.SignIn -> authOrchestrator.startLoginWorkflow(
                    requiredAccountType = AccountType.External,
                    username = accountManager.getAccounts(AccountState.Disabled).first().firstOrNull()?.username
                )
                NavigationFlow.SignUp -> authOrchestrator.startAddAccountWorkflow(requiredAccountType = AccountType.External)
            }
        }
    }

    internal fun onUserEngaged() {
        viewModelScope.launch {
            // Each check returns early, in this order: build flavor, stored installation time,
            // time elapsed, and entry count.
            if (!getBuildFlavorUseCase().startsWith(STORE_FLAVOR_PREFIX)) return@launch
            val settings = findSettings()
            // With no stored installation time, no review is asked.
            val installationTime = settings.installationTime ?: return@launch
            val now = timeProvider.currentMillis()
            // For example, installed at time t, an engagement at t + 6 days returns here; at t + 7
            // days or later it goes on to the entry count.
            if (now - installationTime < REVIEW_DELAY_MILLIS) return@launch
            // Counts the first emitted entry list; the review goes ahead only with at least
            // REVIEW_MIN_ENTRIES entries.
            if (observeEntryModelsUseCase().first().size < REVIEW_MIN_ENTRIES) return@launch

            // Writing now before sending restarts the wait, so the next prompt needs another full
            // REVIEW_DELAY_MILLIS.
            updateSettingsUseCase(settings.copy(installationTime = now))
            reviewRequestChannel.send(Unit)
        }
    }

    /**
     * Falls back to Settings.Default when nothing is stored yet, so callers always get a value.
     */
    private suspend fun findSettings(): Settings = observeSettingsUseCase().first() ?: Settings.Default

    private companion object {

        private const val STORE_FLAVOR_PREFIX = "play"

        /**
         * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, computed as a Long.
         */
        private const val REVIEW_DELAY_MILLIS = 7L * 24 * 60 * 60 * 1000

        private const val REVIEW_MIN_ENTRIES = 3

    }

}
