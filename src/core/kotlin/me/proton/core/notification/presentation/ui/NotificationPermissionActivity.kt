/*
 * Shows a rationale with allow and not-now buttons and, when the view model asks, the system
 * request for POST_NOTIFICATIONS. The activity only renders states and forwards clicks and the
 * permission result, leaving every next step to the view model's state. Request launches the
 * system dialog, Finish closes the activity, and Rationale is the only state that draws anything.
 */
package me.proton.core.notification.presentation.ui

import android.Manifest
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.notification.presentation.R
import me.proton.core.notification.presentation.viewmodel.NotificationPermissionViewModel
import me.proton.core.notification.presentation.viewmodel.NotificationPermissionViewModel.State

/** Asks the user to allow notifications: the rationale, then the system's permission request. */
@AndroidEntryPoint(ComponentActivity::class)
class NotificationPermissionActivity : Hilt_NotificationPermissionActivity() {

    private val viewModel: NotificationPermissionViewModel by viewModels()

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires. The granted flag is ignored; the view model is only told that an answer came.
     */
    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.onPermissionResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CoreTheme {
                val state by viewModel.state.collectAsState()
                // Keyed on the state, so each change to Request or Finish acts once rather than on
                // every recomposition.
                LaunchedEffect(state) {
                    when (state) {
                        State.Request -> request.launch(Manifest.permission.POST_NOTIFICATIONS)
                        State.Finish -> finish()
                        else -> Unit
                    }
                }
                if (state == State.Rationale) Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.core_notification_permission_title))
                    Text(stringResource(R.string.core_notification_permission_rationale))
                    // The allow and notNow test tags let UI tests find the buttons.
                    TextButton(viewModel::onRationaleAccepted, Modifier.testTag("allow")) {
                        Text(stringResource(R.string.core_notification_permission_allow))
                    }
                    TextButton(viewModel::onRationaleDeclined, Modifier.testTag("notNow")) {
                        Text(stringResource(R.string.core_notification_permission_not_now))
                    }
                }
            }
        }
    }
}
