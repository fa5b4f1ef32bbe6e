/*
 * Feeds each typed password through ValidatePassword and shows the latest results as lines. The
 * view model keeps the password and the user as one pair in a state flow. Every new pair restarts
 * validation, and the composable redraws from the resulting state.
 */
package me.proton.core.passvalidator.presentation.report

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import me.proton.core.domain.entity.UserId
import me.proton.core.passvalidator.domain.usecase.ValidatePassword
import javax.inject.Inject

/** The rules of a new password as the user types it: which hold, which not. */
@HiltViewModel
class PasswordPolicyReportViewModel @Inject constructor(private val validatePassword: ValidatePassword) : ViewModel() {

    /**
     * Null until setPassword runs; filterNotNull keeps validation from starting before then.
     */
    private val input = MutableStateFlow<Pair<String, UserId?>?>(null)

    /**
     * flatMapLatest cancels a validation still running for an older password. The state keeps the
     * previous result until the new one arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val state: StateFlow<ValidatePassword.Result?> = input.filterNotNull()
        .flatMapLatest { (password, userId) -> validatePassword.observe(password, userId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun setPassword(password: String, userId: UserId? = null) {
        // Setting an equal pair again emits nothing, because a state flow drops equal values.
        input.value = password to userId
    }
}

/** One line per rule of [viewModel]'s report: the requirement when it holds, the error when it does not. */
@Composable
fun PasswordPolicyReport(viewModel: PasswordPolicyReportViewModel) {
    val report by viewModel.state.collectAsState()
    Column {
        // Valid rules marked hideIfValid are left out. An optional rule that fails shows its error
        // after a cross, but in the normal text color.
        report?.results?.filterNot { it.isValid && it.hideIfValid }?.forEach { result ->
            Text(
                text = (if (result.isValid) "✓ " else "✗ ") + if (result.isValid) result.requirementMessage else result.errorMessage,
                color = if (result.isValid || result.isOptional) MaterialTheme.colors.onSurface else MaterialTheme.colors.error,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
