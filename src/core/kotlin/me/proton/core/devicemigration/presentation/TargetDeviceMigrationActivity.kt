/*
 * Runs the side of device migration that signs this device in by rendering SignInViewModel's
 * state. While Idle it shows the QR code bitmap, on Failure its message, and otherwise a spinner.
 * Once the state is SuccessfullySignedIn, it returns the new user id under EXTRA_USER_ID with
 * RESULT_OK and closes. Cancelling closes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package me.proton.core.devicemigration.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.devicemigration.presentation.signin.SignInViewModel
import me.proton.core.devicemigration.presentation.signin.SignInViewModel.State
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent

/** Signs this device in from a signed-in one: shows the QR code to scan there; the signed-in user as the result. */
@AndroidEntryPoint(ComponentActivity::class)
class TargetDeviceMigrationActivity : Hilt_TargetDeviceMigrationActivity() {

    @Inject
    lateinit var observabilityManager: ObservabilityManager

    private val viewModel: SignInViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counted once per onCreate, recreation included.
        observabilityManager.enqueue(ObservabilityEvent("android_core_edm_target_screen_total"))
        setContent {
            CoreTheme {
                val state by viewModel.state.collectAsState()
                // Keyed on state, so the result is set and the activity finished once per success
                // state, not on every recomposition.
                LaunchedEffect(state) {
                    (state as? State.SuccessfullySignedIn)?.let {
                        // Only the id string is returned; the caller has to build a UserId from it
                        // again.
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_USER_ID, it.userId.id))
                        finish()
                    }
                }
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.devicemigration_target_title))
                    when (val s = state) {
                        is State.Idle -> {
                            Text(stringResource(R.string.devicemigration_target_description))
                            // The QR text is also the image's content description, so
                            // accessibility services and tests can read the code.
                            Image(s.qrCode.asImageBitmap(), s.qrCodeContent, Modifier.size(240.dp).testTag("qrCode"))
                        }
                        is State.Failure -> Text(s.message.orEmpty(), Modifier.testTag("error"))
                        else -> CircularProgressIndicator()
                    }
                    TextButton(::finish) { Text(stringResource(R.string.devicemigration_cancel)) }
                }
            }
        }
    }

    companion object {
        /**
         * The same key string as DeviceMigrationActivity.ARG_USER_ID, kept as a separate constant
         * for the result intent.
         */
        const val EXTRA_USER_ID = "userId"
    }
}
