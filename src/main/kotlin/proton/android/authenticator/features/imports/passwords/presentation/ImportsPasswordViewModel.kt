/*
 * Retries the import of one encrypted file with a password the user types, taking the file URI and
 * import type from the saved state. Field changes update the state, and onSubmitPassword runs the
 * import. The answer either marks the password as wrong or sets a one-shot event that the screen
 * hands back through onConsumeEvent.
 */
package proton.android.authenticator.features.imports.passwords.presentation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import proton.android.authenticator.business.entries.application.importall.ImportEntriesReason
import proton.android.authenticator.business.entries.application.importall.ImportType
import proton.android.authenticator.features.imports.shared.usecases.ImportEntriesUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer

/**
 * Imports the encrypted file the destination carries with the password the user gives; a wrong one is marked on
 * the field.
 */
@HiltViewModel
class ImportsPasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val importEntriesUseCase: ImportEntriesUseCase
) : ViewModel() {

    /**
     * Parsed back from the text form the onboarding ViewModel sent; a missing value throws.
     */
    private val uri = Uri.parse(requireNotNull(savedStateHandle.get<String>(URI_KEY)))

    private val importType = ImportType.entries[requireNotNull(savedStateHandle.get<Int>(IMPORT_TYPE_KEY))]

    private val mutableStateFlow = MutableStateFlow(ImportsPasswordState.Initial)

    val stateFlow: StateFlow<ImportsPasswordState> = mutableStateFlow.asStateFlow()

    fun onPasswordChange(password: String) {
        // Typing clears the error, so the mark only stands for the password last submitted.
        mutableStateFlow.update { state -> state.copy(password = password, isPasswordError = false) }
    }

    fun onPasswordVisibilityChange(isPasswordVisible: Boolean) {
        mutableStateFlow.update { state -> state.copy(isPasswordVisible = isPasswordVisible) }
    }

    fun onSubmitPassword() {
        // Taken before launching, so the import uses the password as it was at the tap.
        val password = mutableStateFlow.value.password
        viewModelScope.launch {
            val answer = importEntriesUseCase(uri, importType, password)
            // update applies to the state at that moment, so edits made while the import ran are
            // kept. A wrong or missing password only sets the error flag and sends no event. Other
            // failures carry the reason's ordinal, the form the error destination reads.
            mutableStateFlow.update { state ->
                when (answer) {
                    is Answer.Success -> state.copy(event = ImportsPasswordEvent.OnFileImportSucceeded(answer.value))
                    is Answer.Failure -> when (answer.reason) {
                        ImportEntriesReason.BadPassword, ImportEntriesReason.MissingPassword -> state.copy(isPasswordError = true)
                        else -> state.copy(event = ImportsPasswordEvent.OnFileImportFailed(answer.reason.ordinal))
                    }
                }
            }
        }
    }

    fun onConsumeEvent(event: ImportsPasswordEvent) {
        // Clears only if the handled event is still current, so a newer one is kept.
        mutableStateFlow.update { state -> if (state.event == event) state.copy(event = ImportsPasswordEvent.Idle) else state }
    }

    private companion object {

        /** The arguments of the import password destinations. */
        private const val URI_KEY = "uri"

        private const val IMPORT_TYPE_KEY = "importType"

    }

}
