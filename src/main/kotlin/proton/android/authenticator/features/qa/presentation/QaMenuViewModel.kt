/*
 * Combines the stored settings, skipping nulls, with the backup state into QaMasterState. It
 * offers three actions; each reads the current value once and writes back a copy with one field
 * changed. The combined flow emits only after both sources have emitted a value, so until settings
 * exist the screen keeps QaMasterState.default. The actions return nothing, so the screen sees a
 * change only through the observed flows.
 */
package proton.android.authenticator.features.qa.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import proton.android.authenticator.business.backups.domain.BackupFrequencyType
import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase
import proton.android.authenticator.features.shared.usecases.backups.UpdateBackupUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase

/**
 * The QA menu: the installation time (which it can clear) and the backups' switch and frequency, including the QA
 * frequency the backups screen does not offer.
 */
@HiltViewModel
internal class QaMenuViewModel @Inject constructor(
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val observeBackupUseCase: ObserveBackupUseCase,
    private val updateBackupUseCase: UpdateBackupUseCase
) : ViewModel() {

    /**
     * combine waits for a first value from both flows. filterNotNull drops null settings, so a
     * missing settings record means no state update.
     */
    internal val stateFlow: StateFlow<QaMasterState> = combine(
        observeSettingsUseCase().filterNotNull(),
        observeBackupUseCase()
    ) { settings, backup ->
        QaMasterState(
            installationTime = settings.installationTime,
            formattedInstallationTime = settings.installationTime?.let { millis ->
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(Date(millis))
            },
            backUpEnabled = backup.isEnabled,
            backUpFrequency = backup.frequencyType
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), QaMasterState.default)

    internal fun onClearInstallationTime() {
        viewModelScope.launch {
            // Suspends until non-null settings arrive. If they never do, the coroutine waits until
            // viewModelScope is cancelled, and nothing is written.
            observeSettingsUseCase().filterNotNull().first()
                .let { settings -> updateSettingsUseCase(settings.copy(installationTime = null)) }
        }
    }

    internal fun onUpdateBackUpEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            // Reads the current backup state once, then writes a copy in which only isEnabled
            // differs.
            updateBackupUseCase(observeBackupUseCase().first().copy(isEnabled = isEnabled))
        }
    }

    internal fun onUpdateBackUpFrequency(frequencyType: BackupFrequencyType) {
        viewModelScope.launch {
            // Same read-then-copy as the switch, changing only frequencyType.
            updateBackupUseCase(observeBackupUseCase().first().copy(frequencyType = frequencyType))
        }
    }

}
