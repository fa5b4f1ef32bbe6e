/*
 * Shows the state of a user's password reset as a dialog activity and finishes once that state is
 * closed. The activity collects the ViewModel's StateFlow inside the injected theme and draws one
 * AlertDialog per state. The grace-period and password-change states switch to a password dialog
 * while the saved cancelling flag is set. Button callbacks go back to the ViewModel:
 * userAcknowledged moves it to Closed, which makes the composition call finish, and
 * startAccountRecoveryCancel sends the typed password. The orchestrator is registered in onCreate
 * and unregistered in onDestroy, so it is bound for the activity's lifetime.
 */
package me.proton.core.accountrecovery.presentation.compose.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.accountmanager.presentation.AccountManagerOrchestrator
import me.proton.core.accountrecovery.presentation.R
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel.State
import me.proton.core.compose.theme.AppTheme
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.presentation.ui.PasswordManagementActivity
import javax.inject.Inject

/**
 * The password reset of a user as a dialog: its grace period (cancel with the password), cancelled, open (cancel with
 * the password too) or ended.
 */
@AndroidEntryPoint(ComponentActivity::class)
class AccountRecoveryDialogActivity : Hilt_AccountRecoveryDialogActivity() {

    @Inject
    lateinit var appTheme: AppTheme

    @Inject
    lateinit var accountManagerOrchestrator: AccountManagerOrchestrator

    /**
     * Resolved through Hilt, which seeds the ViewModel's SavedStateHandle from this activity's
     * intent extras. That is why the activity must be started with intent(); without it the
     * ViewModel throws on the missing user id.
     */
    private val viewModel: AccountRecoveryDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountManagerOrchestrator.register(this)
        setContent {
            appTheme {
                // collectAsState recomposes on each new state; the ViewModel starts at Loading,
                // which draws nothing.
                val state by viewModel.state.collectAsState()
                AccountRecoveryDialog(state)
            }
        }
    }

    override fun onDestroy() {
        accountManagerOrchestrator.unregister()
        super.onDestroy()
    }

    @Composable
    private fun AccountRecoveryDialog(state: State) {
        // Both values survive recreation through rememberSaveable and are declared outside the
        // when, so the two cancellable states share them. A half-typed password is kept if the
        // state flips between those two while the password dialog is open.
        var cancelling by rememberSaveable { mutableStateOf(false) }
        var password by rememberSaveable { mutableStateOf("") }
        when (state) {
            State.Loading -> Unit
            // LaunchedEffect keyed on Unit calls finish once, when Closed enters composition, not
            // on every recomposition. This covers both userAcknowledged and a recovery that is
            // None or absent.
            State.Closed -> LaunchedEffect(Unit) { finish() }
            is State.Opened.GracePeriodStarted -> if (!cancelling) {
                // A self-initiated reset gets a fixed subtitle. Otherwise remainingHours picks the
                // plural form and also fills the text with the email, so 5 hours selects the form
                // for 5.
                RecoveryDialog(
                    title = stringResource(R.string.account_recovery_grace_period_info_title),
                    text = if (state.selfInitiated) stringResource(R.string.account_recovery_password_started_self_initiated_subtitle)
                    else pluralStringResource(
                        R.plurals.account_recovery_grace_period_info_subtitle, state.remainingHours, state.email.orEmpty(), state.remainingHours
                    ),
                    confirm = stringResource(R.string.account_recovery_cancel) to { cancelling = true },
                    dismiss = stringResource(R.string.account_recovery_dismiss) to viewModel::userAcknowledged
                )
            } else {
                // Back or a tap outside clears only the cancelling flag, returning to the info
                // dialog; the typed password stays in saved state.
                CancelDialog(password, { password = it }, state.processing, state.passwordError) { cancelling = false }
            }
            // Single-button state: confirming and dismissing both acknowledge, which closes the
            // activity.
            State.Opened.CancellationHappened -> RecoveryDialog(
                title = stringResource(R.string.account_recovery_cancelled_title),
                text = stringResource(R.string.account_recovery_cancelled_subtitle),
                confirm = stringResource(R.string.account_recovery_dismiss) to viewModel::userAcknowledged
            )
            is State.Opened.PasswordChangePeriodStarted -> if (!cancelling) {
                RecoveryDialog(
                    title = stringResource(R.string.account_recovery_password_started_title),
                    text = stringResource(R.string.account_recovery_password_started_subtitle, state.endDate),
                    confirm = stringResource(R.string.account_recovery_reset) to {
                        // The password screen is started for the same user before acknowledging,
                        // because acknowledging leads to Closed and so to finish.
                        startActivity(PasswordManagementActivity.intent(this, viewModel.userId))
                        viewModel.userAcknowledged()
                    },
                    dismiss = stringResource(R.string.account_recovery_cancel) to { cancelling = true }
                )
            } else {
                CancelDialog(password, { password = it }, state.processing, state.passwordError) { cancelling = false }
            }
            State.Opened.RecoveryEnded -> RecoveryDialog(
                title = stringResource(R.string.account_recovery_window_ended_title),
                text = stringResource(R.string.account_recovery_window_ended_subtitle),
                confirm = stringResource(R.string.account_recovery_dismiss) to viewModel::userAcknowledged
            )
        }
    }

    /**
     * Confirm is always shown and tagged for tests; a dismiss button exists only when a pair is
     * given. A tap outside or back calls userAcknowledged, so it closes the activity like the
     * dismiss actions.
     */
    @Composable
    private fun RecoveryDialog(
        title: String,
        text: String,
        confirm: Pair<String, () -> Unit>,
        dismiss: Pair<String, () -> Unit>? = null
    ) = AlertDialog(
        onDismissRequest = viewModel::userAcknowledged,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = confirm.second, modifier = Modifier.testTag(TAG_CONFIRM)) { Text(confirm.first) } },
        dismissButton = dismiss?.let { { TextButton(onClick = it.second) { Text(it.first) } } }
    )

    /** Asks the current password to cancel the reset, [passwordError] shown under it. */
    @Composable
    private fun CancelDialog(
        password: String,
        onPassword: (String) -> Unit,
        processing: Boolean,
        passwordError: String?,
        onBack: () -> Unit
    ) = AlertDialog(
        onDismissRequest = onBack,
        title = { Text(stringResource(R.string.account_recovery_cancel_title)) },
        text = {
            Column {
                Text(stringResource(R.string.account_recovery_cancel_subtitle))
                // Masked input. isError is on whenever the ViewModel has set a password error, and
                // that text follows below. The confirm button stays disabled while a request is
                // processing or the field is empty, so this dialog starts one cancel at a time.
                OutlinedTextField(
                    value = password,
                    onValueChange = onPassword,
                    label = { Text(stringResource(R.string.account_recovery_cancel_password_label)) },
                    placeholder = { Text(stringResource(R.string.account_recovery_cancel_password_placeholder)) },
                    visualTransformation = PasswordVisualTransformation(),
                    isError = passwordError != null,
                    modifier = Modifier.testTag(TAG_PASSWORD)
                )
                passwordError?.let { Text(it) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { viewModel.startAccountRecoveryCancel(password) },
                enabled = !processing && password.isNotEmpty(),
                modifier = Modifier.testTag(TAG_CONFIRM)
            ) { Text(stringResource(R.string.account_recovery_cancel_now)) }
        },
        dismissButton = { TextButton(onClick = onBack) { Text(stringResource(R.string.account_recovery_cancel_back)) } }
    )

    companion object {
        // Tags that UI tests use to find the password field and the confirm button, which both
        // dialog kinds share.
        const val TAG_PASSWORD = "accountRecoveryPassword"
        const val TAG_CONFIRM = "accountRecoveryConfirm"

        // Puts the raw user id string under the key the ViewModel reads; starting the activity
        // without it makes the ViewModel throw.
        fun intent(context: Context, userId: UserId): Intent = Intent(context, AccountRecoveryDialogActivity::class.java)
            .putExtra(AccountRecoveryDialogViewModel.ARG_USER_ID, userId.id)
    }
}
