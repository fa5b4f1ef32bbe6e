/*
 * Runs one import at a time for the type fixed by the destination and turns the answer into a
 * one-shot navigation event. onFileSelected sets the importing flag, awaits the import, publishes
 * the event and clears the flag. The screen navigates on the event and returns it through
 * onEventConsumed.
 */
package proton.android.authenticator.features.imports.onboarding.presentation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import proton.android.authenticator.business.entries.application.importall.ImportEntriesReason
import proton.android.authenticator.business.entries.application.importall.ImportType
import proton.android.authenticator.features.imports.shared.usecases.ImportEntriesUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer

/**
 * Imports the file the user picks for the import type the destination carries; an encrypted file asks for its
 * password.
 */
@HiltViewModel
class ImportOnboardingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val importEntriesUseCase: ImportEntriesUseCase
) : ViewModel() {

    /**
     * Read by ordinal, so the sender must use the same enum order; a missing argument throws.
     */
    private val importType = ImportType.entries[requireNotNull(savedStateHandle.get<Int>(IMPORT_TYPE_KEY))]

    private val isImportingFlow = MutableStateFlow(false)

    private val eventFlow = MutableStateFlow<ImportOnboardingEvent>(ImportOnboardingEvent.Idle)

    /**
     * Serves as both the seed and the copy base, so importType never changes in the state.
     */
    private val initialState = ImportOnboardingState(importType = importType, isImporting = false, event = ImportOnboardingEvent.Idle)

    val stateFlow: StateFlow<ImportOnboardingState> = combine(isImportingFlow, eventFlow) { isImporting, event ->
        initialState.copy(isImporting = isImporting, event = event)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialState)

    fun onFileSelected(uri: Uri) {
        // Atomically claims the importing flag, so a file picked while an import runs is dropped.
        if (!isImportingFlow.compareAndSet(expect = false, update = true)) return
        viewModelScope.launch {
            eventFlow.value = when (val answer = importEntriesUseCase(uri, importType)) {
                is Answer.Success -> ImportOnboardingEvent.OnFileImported(importedEntriesCount = answer.value)
                is Answer.Failure -> when (answer.reason) {
                    // A password problem routes to the password screen, carrying the file URI as
                    // text and the type's ordinal. Every other failure carries the reason's
                    // ordinal, the form the error destination reads.
                    ImportEntriesReason.MissingPassword, ImportEntriesReason.BadPassword ->
                        ImportOnboardingEvent.OnFilePasswordRequired(uri = uri.toString(), importType = importType.ordinal)
                    else -> ImportOnboardingEvent.OnFileImportFailed(reason = answer.reason.ordinal)
                }
            }
            isImportingFlow.value = false
        }
    }

    fun onEventConsumed(event: ImportOnboardingEvent) {
        // Clears only the handled event. Going back to Idle means an equal event from a later
        // import still emits.
        eventFlow.compareAndSet(expect = event, update = ImportOnboardingEvent.Idle)
    }

    private companion object {

        /** The argument of the import onboarding destinations. */
        private const val IMPORT_TYPE_KEY = "importType"

    }

}
