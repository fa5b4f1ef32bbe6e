/*
 * Validates the bug report form and tracks the sending as one state flow. trySendingBugReport
 * trims the title and description. If validate finds errors it publishes FormInvalid. Otherwise it
 * builds a BugReport and collects SendBugReport's flow: Enqueued and InProgress become Sending,
 * Sent becomes Sent and Failed becomes Failed. Keeping the state in the view model lets the
 * activity render it again after recreation.
 */
package me.proton.core.report.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.report.domain.entity.BugReport
import me.proton.core.report.domain.entity.BugReportResult
import me.proton.core.report.domain.provider.BugReportLogProvider
import me.proton.core.report.domain.usecase.SendBugReport
import java.util.Optional
import javax.inject.Inject

/** The bug report form: checks the title and description, then sends the report and follows it. */
@HiltViewModel
class BugReportViewModel @Inject constructor(
    private val sendBugReport: SendBugReport,
    bugReportLogProvider: Optional<BugReportLogProvider>
) : ViewModel() {

    enum class FormError { TitleMissing, TitleTooLong, DescriptionMissing, DescriptionTooShort, DescriptionTooLong }

    sealed class State {
        data object Idle : State()
        data class FormInvalid(val errors: List<FormError>) : State()
        data class Sending(val result: BugReportResult) : State()
        data object Sent : State()
        data class Failed(val message: String?) : State()
    }

    /** The log can go with the report only when the app has one. */
    val canAttachLog: Boolean = bugReportLogProvider.isPresent

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState.asStateFlow()

    fun trySendingBugReport(title: String, description: String, username: String, email: String, attachLog: Boolean) {
        // A tap while the state is Sending is ignored. Every other state, Failed and FormInvalid
        // included, allows a new try.
        if (mutableState.value is State.Sending) return
        val errors = validate(title.trim(), description.trim())
        if (errors.isNotEmpty()) {
            mutableState.value = State.FormInvalid(errors)
            return
        }
        // The log is requested only when the box is ticked and a provider exists. Without a
        // provider the box is hidden anyway.
        val report = BugReport(title.trim(), description.trim(), username, email, attachLog && canAttachLog)
        // The collection runs in viewModelScope, so clearing the view model stops following the
        // job. The enqueued work itself is not cancelled here.
        viewModelScope.launch {
            sendBugReport(report).collect { result ->
                mutableState.value = when (result) {
                    BugReportResult.Sent -> State.Sent
                    is BugReportResult.Failed -> State.Failed(result.message)
                    else -> State.Sending(result)
                }
            }
        }
    }

    /**
     * Worked examples: an empty title gives TitleMissing. A description of "short" (5 characters)
     * gives DescriptionTooShort, and one of 1001 characters gives DescriptionTooLong. The limits
     * come from BugReport: a title of at most 100 characters and a description of 10 to 1000.
     */
    private fun validate(title: String, description: String): List<FormError> = listOfNotNull(
        FormError.TitleMissing.takeIf { title.isEmpty() },
        FormError.TitleTooLong.takeIf { title.length > BugReport.TITLE_MAX_LENGTH },
        FormError.DescriptionMissing.takeIf { description.isEmpty() },
        FormError.DescriptionTooShort.takeIf { description.isNotEmpty() && description.length < BugReport.DESCRIPTION_MIN_LENGTH },
        FormError.DescriptionTooLong.takeIf { description.length > BugReport.DESCRIPTION_MAX_LENGTH }
    )
}
