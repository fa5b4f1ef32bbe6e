/*
 * Holds the settings screen's state and turns its taps into stored changes. Four flows feed one
 * state: the stored settings, whether a user is signed in, the uninstalled apps and a one-shot
 * event. The screen reads them merged in stateFlow. Plain choices go through launchUpdate, which
 * reads the stored settings afresh, applies the change, writes the result back and shows a
 * snackbar if the write fails. Export and sync only post an event for the screen to react to, and
 * the screen must hand each event back through onConsumeEvent once it has acted on it.
 */
package proton.android.authenticator.features.settings.master.presentation

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.business.settings.domain.SettingsDigitType
import proton.android.authenticator.business.settings.domain.SettingsSearchBarType
import proton.android.authenticator.business.settings.domain.SettingsThemeType
import proton.android.authenticator.features.settings.master.R
import proton.android.authenticator.features.settings.master.usecases.ExportEntriesUseCase
import proton.android.authenticator.features.settings.master.usecases.ObserveUninstalledProtonApps
import proton.android.authenticator.features.shared.app.usecases.GetAppVersionNameUseCase
import proton.android.authenticator.features.shared.app.usecases.GetBuildFlavorUseCase
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase
import proton.android.authenticator.features.shared.users.usecases.ObserveIsUserAuthenticatedUseCase
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.models.SnackbarEvent

/**
 * The settings: each change is stored at once; sync is turned on and off through the sync screens (the events say
 * which), the app lock only after a biometric prompt succeeds, and the export writes every entry to the picked
 * document. Sync shows on only while a user is signed in.
 */
@HiltViewModel
internal class SettingsMasterViewModel @Inject constructor(
    getBuildFlavorUseCase: GetBuildFlavorUseCase,
    getAppVersionNameUseCase: GetAppVersionNameUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    observeProtonAppsUseCase: ObserveUninstalledProtonApps,
    observeUserUseCase: ObserveUserUseCase,
    private val authenticateBiometricUseCase: AuthenticateBiometricUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val updateAppLockStateUseCase: UpdateAppLockStateUseCase,
    private val exportEntriesUseCase: ExportEntriesUseCase,
    private val dispatchSnackbarEventUseCase: DispatchSnackbarEventUseCase,
    observeIsUserAuthenticatedUseCase: ObserveIsUserAuthenticatedUseCase
) : ViewModel() {

    /**
     * Read once when the view model is built, so every state carries this same value.
     */
    private val appVersionName = getAppVersionNameUseCase()

    /**
     * Holds the one event waiting for the screen, or Idle. Because this is a StateFlow, setting
     * the event it already holds emits nothing new.
     */
    private val eventFlow = MutableStateFlow<SettingsMasterEvent>(SettingsMasterEvent.Idle)

    /**
     * combine emits only after all four flows have emitted at least once, so the screen sees
     * Loading until then. WhileSubscribed(5_000) keeps the flows collected for five seconds after
     * the last collector leaves, so a quick resubscribe, such as after a rotation, does not start
     * them over.
     */
    internal val stateFlow: StateFlow<SettingsMasterState> = combine(
        observeSettingsUseCase(),
        observeIsUserAuthenticatedUseCase(),
        observeProtonAppsUseCase(),
        eventFlow
    ) { settings, isUserAuthenticated, uninstalledApps, event ->
        val storedSettings = settings ?: Settings.Default
        // Sync is shown as on only when both the stored flag and the sign-in are true, so a stored
        // true while signed out shows false. Only the shown copy changes: update reads the stored
        // settings, so saving another setting keeps the stored flag as it was.
        SettingsMasterState.Ready(
            event = event,
            settings = storedSettings.copy(isSyncEnabled = storedSettings.isSyncEnabled && isUserAuthenticated),
            appVersionName = appVersionName,
            uninstalledApps = uninstalledApps
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SettingsMasterState.Loading)

    /**
     * Clears the event only if it is still the one the screen handled. For example, if
     * OnSyncEnabled replaces an export result before that result is consumed, consuming the export
     * result leaves OnSyncEnabled in place, so it is not lost.
     */
    internal fun onConsumeEvent(event: SettingsMasterEvent) {
        eventFlow.update { currentEvent -> if (currentEvent == event) SettingsMasterEvent.Idle else currentEvent }
    }

    /** A null [uri]: the document picker was closed without one. */
    internal fun onExportEntries(uri: Uri?) {
        // With no uri, nothing is exported and no event is posted.
        uri ?: return
        viewModelScope.launch {
            // Success carries the number of exported entries. Failure carries the reason's
            // ordinal, so the order of the reason's constants decides the number the screen
            // receives.
            eventFlow.value = when (val answer = exportEntriesUseCase(uri)) {
                is Answer.Success -> SettingsMasterEvent.OnEntriesExportSuccess(answer.value)
                is Answer.Failure -> SettingsMasterEvent.OnEntriesExportError(answer.reason.ordinal)
            }
        }
    }

    internal fun onUpdateIsSyncEnabled(isEnabled: Boolean) {
        // Nothing is stored here; the event only tells the screen which way the switch was turned.
        eventFlow.value = if (isEnabled) SettingsMasterEvent.OnSyncEnabled else SettingsMasterEvent.OnSyncDisabled
    }

    internal fun onUpdateAppLockType(appLockType: SettingsAppLockType, context: Context) {
        viewModelScope.launch {
            // The prompt's text says whether the lock is being turned on or off, and both
            // directions need the biometric check.
            val (title, subtitle) = when (appLockType) {
                SettingsAppLockType.Biometric -> R.string.settings_security_lock_enable_title to R.string.settings_security_lock_enable_subtitle
                SettingsAppLockType.None -> R.string.settings_security_lock_disable_title to R.string.settings_security_lock_disable_subtitle
            }
            // The context resolves the two strings and is handed to the prompt. Any answer other
            // than Success leaves the lock type as it was.
            if (authenticateBiometricUseCase(context.getString(title), context.getString(subtitle), context) is Answer.Success) {
                // The type is stored first and the lock state is then set to Unlocked. The state
                // is set even if storing the type fails, because update reports that failure only
                // by snackbar.
                update { settings -> settings.copy(appLockType = appLockType) }
                // Just authenticated: turning the lock on must not lock the app at once.
                updateAppLockStateUseCase(AppLockState.Unlocked)
            } else {
                // The same snackbar is sent for every non-success answer, with no distinction
                // among them.
                dispatchSnackbarEventUseCase(SnackbarEvent(R.string.settings_snackbar_message_biometric_error))
            }
        }
    }

    internal fun onUpdateIsTapToRevealEnabled(isEnabled: Boolean) = launchUpdate { settings ->
        settings.copy(isHideCodesEnabled = isEnabled)
    }

    internal fun onUpdateThemeType(themeType: SettingsThemeType) = launchUpdate { settings -> settings.copy(themeType = themeType) }

    internal fun onUpdateSearchBarType(searchBarType: SettingsSearchBarType) = launchUpdate { settings ->
        settings.copy(searchBarType = searchBarType)
    }

    internal fun onUpdateDigitType(digitType: SettingsDigitType) = launchUpdate { settings -> settings.copy(digitType = digitType) }

    internal fun onUpdateIsCodeChangeAnimationEnabled(isEnabled: Boolean) = launchUpdate { settings ->
        settings.copy(isCodeChangeAnimationEnabled = isEnabled)
    }

    /**
     * This only ever sets the flag to true; nothing in this class sets it back.
     */
    internal fun onUpdateIsPassBannerDismissed() = launchUpdate { settings -> settings.copy(isPassBannerDismissed = true) }

    /**
     * Each change runs in its own coroutine in viewModelScope, so it is cancelled if the view
     * model is cleared before it ends.
     */
    private fun launchUpdate(change: (Settings) -> Settings) {
        viewModelScope.launch { update(change) }
    }

    private suspend fun update(change: (Settings) -> Settings) {
        // Reads the current stored settings, or Settings.Default when none are stored yet. The
        // first change ever therefore writes the defaults plus that one change.
        val settings = observeSettingsUseCase().first() ?: Settings.Default
        // A failed write is reported by snackbar only and is not retried.
        if (updateSettingsUseCase(change(settings)) is Answer.Failure) {
            dispatchSnackbarEventUseCase(SnackbarEvent(R.string.settings_snackbar_message_update_error))
        }
    }

}
