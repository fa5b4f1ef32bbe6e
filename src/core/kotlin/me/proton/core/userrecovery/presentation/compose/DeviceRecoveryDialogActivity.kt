/*
 * Shows a one-off dialog telling the user that its keys were recovered. The view model provides
 * the state, and the dialog is drawn only while that state is Recovered. Closing it, by OK or by
 * dismissing, reports to the view model and finishes the activity. Other code opens it through the
 * companion's intent, which carries the user id.
 */
package me.proton.core.userrecovery.presentation.compose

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
import androidx.compose.ui.res.stringResource
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.compose.theme.AppTheme
import me.proton.core.domain.entity.UserId
import me.proton.core.userrecovery.presentation.R
import me.proton.core.userrecovery.presentation.compose.viewmodel.DeviceRecoveryDialogViewModel
import me.proton.core.userrecovery.presentation.compose.viewmodel.DeviceRecoveryDialogViewModel.State
import javax.inject.Inject

/** Tells the user that its keys (and the data they unlock) were recovered on this device. */
@AndroidEntryPoint(ComponentActivity::class)
class DeviceRecoveryDialogActivity : Hilt_DeviceRecoveryDialogActivity() {

    @Inject
    lateinit var appTheme: AppTheme

    private val viewModel: DeviceRecoveryDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            appTheme {
                // Any state other than Recovered draws nothing. One close lambda serves both
                // dismissal and the OK button, so either path tells the view model before the
                // activity finishes.
                val state by viewModel.state.collectAsState()
                (state as? State.Recovered)?.let { recovered ->
                    val close = { viewModel.onDismiss(); finish() }
                    // A null email becomes an empty string in the text.
                    AlertDialog(
                        onDismissRequest = close,
                        title = { Text(stringResource(R.string.device_recovery_dialog_title)) },
                        text = { Text(stringResource(R.string.device_recovery_dialog_text, recovered.email.orEmpty())) },
                        confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.device_recovery_dialog_ok)) } }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Only the raw id string goes in the extra, under the view model's ARG_USER_ID key.
         */
        fun intent(context: Context, userId: UserId): Intent = Intent(context, DeviceRecoveryDialogActivity::class.java)
            .putExtra(DeviceRecoveryDialogViewModel.ARG_USER_ID, userId.id)
    }
}
