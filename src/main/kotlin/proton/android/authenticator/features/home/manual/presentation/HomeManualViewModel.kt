/*
 * Backs the manual entry screen. The form lives in one MutableStateFlow and a one-shot event in
 * another, and the two are combined into the screen state. A null form is shown as Loading, and it
 * is null only while an edited entry is being fetched. Field callbacks copy the form, and
 * submitting sends a create or an update depending on whether an entry id was passed. After the
 * screen acts on an event it must call onEventConsumed, so the event is not handled twice.
 */
package proton.android.authenticator.features.home.manual.presentation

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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.features.home.manual.R
import proton.android.authenticator.features.home.manual.usecases.CreateEntryUseCase
import proton.android.authenticator.features.home.manual.usecases.UpdateEntryUseCase
import proton.android.authenticator.features.shared.entries.usecases.GetEntryModelUseCase
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.models.SnackbarEvent
import proton.android.authenticator.shared.ui.domain.models.UiText

/**
 * Creates an entry, or edits the one whose id the navigation destination carries.
 */
@HiltViewModel
class HomeManualViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getEntryModelUseCase: GetEntryModelUseCase,
    private val createEntryUseCase: CreateEntryUseCase,
    private val updateEntryUseCase: UpdateEntryUseCase,
    private val dispatchSnackbarEventUseCase: DispatchSnackbarEventUseCase
) : ViewModel() {

    /**
     * Null for a new entry, otherwise the id of the entry to edit. It is read once, so the mode
     * never changes for this view model.
     */
    private val entryId: String? = savedStateHandle[ENTRY_ID_KEY]

    /**
     * A new entry is Ready at once with the empty form. An edit starts as null, shown as Loading,
     * until init fills it.
     */
    private val formModelFlow = MutableStateFlow(if (entryId == null) HomeManualFormModel.Empty else null)

    private val eventFlow = MutableStateFlow<HomeManualEvent>(HomeManualEvent.Idle)

    /**
     * The title resource follows the mode, not the form contents. The upstream stays active for
     * five seconds after the last collector leaves.
     */
    val stateFlow: StateFlow<HomeManualState> = combine(formModelFlow, eventFlow) { formModel, event ->
        formModel?.let {
            HomeManualState.Ready(
                title = UiText.Resource(
                    id = if (entryId == null) R.string.home_manual_screen_title_create else R.string.home_manual_screen_title_edit
                ),
                formModel = formModel,
                event = event
            )
        } ?: HomeManualState.Loading
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeManualState.Loading)

    init {
        entryId?.let { id ->
            viewModelScope.launch {
                // An id that yields no entry model gives the empty form. entryId stays set, so
                // submitting that form goes through the update path.
                formModelFlow.value = getEntryModelUseCase(id)?.let(HomeManualFormModel::from) ?: HomeManualFormModel.Empty
            }
        }
    }

    /**
     * Each field change rebuilds the form through copy; see updateForm for what happens while
     * loading.
     */
    fun onTitleChange(title: String) = updateForm { copy(title = title) }

    fun onSecretChange(secret: String) = updateForm { copy(secret = secret) }

    fun onIssuerChange(issuer: String) = updateForm { copy(issuer = issuer) }

    fun onDigitsChange(digits: Int) = updateForm { copy(digits = digits) }

    fun onTimeIntervalChange(timeInterval: Int) = updateForm { copy(timeInterval = timeInterval) }

    fun onAlgorithmChange(algorithm: EntryAlgorithm) = updateForm { copy(algorithm = algorithm) }

    fun onTypeChange(type: EntryType) = updateForm { copy(type = type) }

    fun onShowAdvanceOptions() = updateForm { copy(isAdvanceOptionsVisible = true) }

    /**
     * Saves the form passed in, not the stored one, and isValid is not checked here. Success sets
     * the event that lets the screen leave. Failure only shows a snackbar and leaves the event
     * Idle, so the user stays on the form.
     */
    fun onSubmitForm(formModel: HomeManualFormModel) {
        viewModelScope.launch {
            if (entryId == null) {
                when (createEntryUseCase(formModel.toParams())) {
                    is Answer.Success -> eventFlow.value = HomeManualEvent.OnEntryCreated
                    is Answer.Failure -> dispatchSnackbarEventUseCase(SnackbarEvent(R.string.home_manual_snackbar_message_create_error))
                }
            } else {
                when (updateEntryUseCase(entryId, formModel.toParams())) {
                    is Answer.Success -> eventFlow.value = HomeManualEvent.OnEntryUpdated
                    is Answer.Failure -> dispatchSnackbarEventUseCase(SnackbarEvent(R.string.home_manual_snackbar_message_update_error))
                }
            }
        }
    }

    /**
     * Resets to Idle only if the current event is still the one consumed, so an event set in the
     * meantime is not lost.
     */
    fun onEventConsumed(event: HomeManualEvent) {
        eventFlow.compareAndSet(expect = event, update = HomeManualEvent.Idle)
    }

    /**
     * While the form is null (loading), edits are dropped because the update keeps null.
     * MutableStateFlow.update may rerun the block if the value changes concurrently, so the block
     * must have no side effects.
     */
    private fun updateForm(block: HomeManualFormModel.() -> HomeManualFormModel) {
        formModelFlow.update { formModel -> formModel?.block() }
    }

    private companion object {

        /** The argument of the manual entry destination. */
        private const val ENTRY_ID_KEY = "entryId"

    }

}
