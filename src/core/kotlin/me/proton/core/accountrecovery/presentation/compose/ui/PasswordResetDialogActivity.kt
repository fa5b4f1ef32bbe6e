/*
 * Shows the password reset offer as a Compose alert dialog driven by
 * PasswordResetDialogViewModel's state: nothing while Loading, an offer naming the user's email
 * when Ready, a disabled confirm button while Processing, the error message on Error, and a
 * success text with a single dismiss button once ResetRequested. The confirm button requests the
 * reset, and again after an error, until the request succeeds; it then closes the activity.
 * Cancel, back or an outside tap also finish it. Callers build the launch intent with intent(),
 * which carries the user id the view model reads.
 */
package me.proton.core.accountrecovery.presentation.compose.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.accountrecovery.presentation.R
import me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel
import me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel.State
import me.proton.core.compose.theme.AppTheme
import me.proton.core.domain.entity.UserId
import javax.inject.Inject

/** Offers a user who forgot the password to reset it (account recovery); then tells that the reset was requested. */
@AndroidEntryPoint(ComponentActivity::class)
class PasswordResetDialogActivity : Hilt_PasswordResetDialogActivity() {

    @Inject
    lateinit var appTheme: AppTheme

    /**
     * The view model's SavedStateHandle is seeded from the intent extras, which is how ARG_USER_ID
     * set by intent() reaches it.
     */
    private val viewModel: PasswordResetDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            appTheme {
                val state by viewModel.state.collectAsState()
                // Outside Ready the email is empty, as it is for a Ready email that is null.
                val email = (state as? State.Ready)?.email.orEmpty()
                val done = state is State.ResetRequested
                // While Loading no dialog is drawn, so nothing shows until the user's email
                // arrives.
                if (state !is State.Loading) AlertDialog(
                    onDismissRequest = ::finish,
                    title = { Text(stringResource(R.string.account_recovery_reset_dialog_title)) },
                    text = {
                        Text(
                            when (val current = state) {
                                is State.Error -> current.message.orEmpty()
                                State.ResetRequested -> stringResource(R.string.account_recovery_reset_dialog_action_request_reset_success)
                                else -> stringResource(R.string.account_recovery_reset_dialog_text, email)
                            }
                        )
                    },
                    confirmButton = {
                        TextButton(
                            onClick = { if (done) finish() else viewModel.onRequestReset() },
                            enabled = state !is State.Processing,
                            modifier = Modifier.testTag(TAG_REQUEST_RESET)
                        ) {
                            Text(stringResource(if (done) R.string.account_recovery_dismiss else R.string.account_recovery_reset_dialog_action_request_reset))
                        }
                    },
                    dismissButton = {
                        if (!done) TextButton(onClick = ::finish) { Text(stringResource(R.string.account_recovery_cancel_back)) }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Test tag of the confirm button, in both its request and dismiss roles.
         */
        const val TAG_REQUEST_RESET = "passwordResetRequest"

        /**
         * Without this extra the view model fails on creation, since it requires ARG_USER_ID.
         */
        fun intent(context: Context, userId: UserId): Intent = Intent(context, PasswordResetDialogActivity::class.java)
            .putExtra(PasswordResetDialogViewModel.ARG_USER_ID, userId.id)
    }
}
