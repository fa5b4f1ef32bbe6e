/*
 * Runs the signed-in side of device migration as one activity with three Compose screens. The
 * screen state switches between them and is saved across recreation. The intro screen follows
 * SignInIntroViewModel: it shows the biometric prompt on Verify, opens the QR scanner on
 * LaunchScanner, and moves to Success once signed in. The scanner's result goes back to that view
 * model, or switches to the manual code screen, whose own view model pushes the fork. The success
 * screen shows the email from OriginSuccessViewModel.
 */
package me.proton.core.devicemigration.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.proton.core.biometric.domain.BiometricAuthResult
import me.proton.core.biometric.presentation.PrepareBiometricAuthImpl
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.devicemigration.presentation.codeinput.ManualCodeInputViewModel
import me.proton.core.devicemigration.presentation.intro.SignInIntroViewModel
import me.proton.core.devicemigration.presentation.qr.EdmQrCaptureActivity
import me.proton.core.devicemigration.presentation.success.OriginSuccessViewModel
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent

/** Signs another device in with the account [ARG_USER_ID]: intro, screen lock, QR scan (or typed code), success. */
@AndroidEntryPoint(FragmentActivity::class)
class DeviceMigrationActivity : Hilt_DeviceMigrationActivity() {

    @Inject
    lateinit var observabilityManager: ObservabilityManager

    /**
     * The view models are activity-scoped. ManualCodeInputViewModel reads ARG_USER_ID from the
     * intent extras through its SavedStateHandle.
     */
    private val introViewModel: SignInIntroViewModel by viewModels()
    private val codeViewModel: ManualCodeInputViewModel by viewModels()
    private val successViewModel: OriginSuccessViewModel by viewModels()

    /**
     * Compose state, so setting it from a callback or effect recomposes into the new screen.
     */
    private var screen by mutableStateOf(Screen.Intro)

    /**
     * The plain StartActivityForResult contract lets the result code be checked before
     * ScanContract parses the data.
     */
    private val scan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val contents = ScanContract().parseResult(it.resultCode, it.data).contents
        // The enter-code result is checked first. Scanned text goes to onQrScanned, and a result
        // without contents, such as a back press, counts as a cancel.
        when {
            it.resultCode == EdmQrCaptureActivity.RESULT_ENTER_CODE -> screen = Screen.ManualCode
            contents != null -> introViewModel.onQrScanned(contents)
            else -> introViewModel.onScanCancelled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the screen after recreation; Screen.valueOf expects the name written in
        // onSaveInstanceState.
        savedInstanceState?.getString(STATE_SCREEN)?.let { screen = Screen.valueOf(it) }
        val biometric = PrepareBiometricAuthImpl(this)
        // Counts one view each time onCreate runs, recreation included.
        observabilityManager.enqueue(ObservabilityEvent("android_core_edm_origin_screen_total"))
        setContent {
            CoreTheme {
                Column(Modifier.padding(16.dp)) {
                    when (screen) {
                        Screen.Intro -> Intro(biometric)
                        Screen.ManualCode -> ManualCode()
                        Screen.Success -> Success()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_SCREEN, screen.name)
    }

    @Composable
    private fun Intro(biometric: PrepareBiometricAuthImpl) {
        val state by introViewModel.state.collectAsState()
        val title = stringResource(R.string.devicemigration_intro_title)
        val cancel = stringResource(R.string.devicemigration_cancel)
        // Keyed on state, so each new view-model state runs its action once, and recomposition
        // alone does not relaunch the prompt or the scanner.
        LaunchedEffect(state) {
            when (val s = state) {
                is SignInIntroViewModel.State.Verify -> biometric(s.authenticators, title, null, cancel) {
                    // Any result other than Success, such as a cancel or a failure, is passed on
                    // as false.
                    introViewModel.onVerified(it is BiometricAuthResult.Success)
                }.launch()
                is SignInIntroViewModel.State.LaunchScanner -> scan.launch(
                    ScanContract().createIntent(this@DeviceMigrationActivity, scanOptions())
                )
                is SignInIntroViewModel.State.SignedInSuccessfully -> screen = Screen.Success
                else -> Unit
            }
        }
        Text(title)
        Text(stringResource(R.string.devicemigration_intro_description))
        (state as? SignInIntroViewModel.State.Error)?.let { Text(it.message.orEmpty(), Modifier.testTag("error")) }
        // Start only notifies the view model; its next state drives the effect above.
        TextButton(introViewModel::onStart, Modifier.testTag("start")) { Text(stringResource(R.string.devicemigration_start)) }
        TextButton(::finish) { Text(cancel) }
    }

    @Composable
    private fun ManualCode() {
        val state by codeViewModel.state.collectAsState()
        // Kept with remember, not in the view model, so the typed text survives recomposition but
        // is lost when the activity is recreated.
        var code by remember { mutableStateOf("") }
        // Moves to the same Success screen as the intro effect, here for a fork pushed from a
        // typed code.
        LaunchedEffect(state) { if (state is ManualCodeInputViewModel.State.SignedInSuccessfully) screen = Screen.Success }
        Text(stringResource(R.string.devicemigration_enter_code))
        TextField(code, { code = it }, Modifier.testTag("code"))
        when (val s = state) {
            is ManualCodeInputViewModel.State.InvalidCode -> Text(stringResource(R.string.devicemigration_invalid_code))
            is ManualCodeInputViewModel.State.Error -> Text(s.message.orEmpty())
            else -> Unit
        }
        // Sends the text as typed. DecodeEdmCode trims it and returns null for anything that is
        // not its four-part form, which shows as InvalidCode.
        TextButton({ codeViewModel.onSubmit(code) }, Modifier.testTag("submit")) { Text(stringResource(R.string.devicemigration_continue)) }
    }

    @Composable
    private fun Success() {
        val state by successViewModel.state.collectAsState()
        // Only the Idle state carries the email; a null email is shown as an empty string.
        Text(stringResource(R.string.devicemigration_success_title))
        (state as? OriginSuccessViewModel.State.Idle)?.let { Text(stringResource(R.string.devicemigration_success_description, it.email.orEmpty())) }
        TextButton(::finish, Modifier.testTag("close")) { Text(stringResource(R.string.devicemigration_close)) }
    }

    /**
     * Sends the scan to EdmQrCaptureActivity, which can answer RESULT_ENTER_CODE. It reads QR
     * codes only, with no beep, in any orientation.
     */
    private fun scanOptions() = ScanOptions().setCaptureActivity(EdmQrCaptureActivity::class.java)
        .setDesiredBarcodeFormats(ScanOptions.QR_CODE).setBeepEnabled(false).setOrientationLocked(false)

    private enum class Screen { Intro, ManualCode, Success }

    companion object {
        const val ARG_USER_ID = "userId"
        private const val STATE_SCREEN = "screen"

        /**
         * Starting the activity through this builder puts ARG_USER_ID in the extras. Without it,
         * ManualCodeInputViewModel fails its requireNotNull.
         */
        fun intent(context: Context, userId: UserId): Intent =
            Intent(context, DeviceMigrationActivity::class.java).putExtra(ARG_USER_ID, userId.id)
    }
}
