/*
 * Runs one of two flows, chosen by an intent extra: getting this device's key passphrase, or
 * changing the backup password. The getting flow follows DeviceSecretViewModel's state (loading,
 * setup needed, choose a method, error, success) together with a saveable Screen value that
 * switches between the main screen and sub-screens for the backup password, another device and an
 * administrator. Each sub-screen has its own view model; on success it returns to Main and reloads
 * the main view model. A Success of the main state finishes the activity with its result, and
 * closing from Main stops the view model and finishes with null.
 */
package me.proton.core.auth.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.compose.AuthError
import me.proton.core.auth.presentation.compose.AuthScaffold
import me.proton.core.auth.presentation.compose.AuthTextField
import me.proton.core.auth.presentation.compose.DeviceSecretViewModel
import me.proton.core.auth.presentation.compose.sso.BackupPasswordChangeViewModel
import me.proton.core.auth.presentation.compose.sso.BackupPasswordInputViewModel
import me.proton.core.auth.presentation.compose.sso.BackupPasswordSetupViewModel
import me.proton.core.auth.presentation.compose.sso.RequestAdminHelpViewModel
import me.proton.core.auth.presentation.compose.sso.SsoState
import me.proton.core.auth.presentation.compose.sso.WaitingAdminViewModel
import me.proton.core.auth.presentation.compose.sso.WaitingMemberViewModel
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.entity.finishWith
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.compose.theme.AppTheme
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.domain.entity.UserId
import javax.inject.Inject

/**
 * This device's key passphrase for a single-sign-on user (see [DeviceSecretViewModel]): the backup password set up
 * (new user) or typed, or the approval of another device or of an administrator. Started with
 * [changeBackupPasswordIntent], it changes the backup password of a signed-in user instead.
 */
@AndroidEntryPoint(ComponentActivity::class)
class DeviceSecretActivity : Hilt_DeviceSecretActivity() {

    @Inject
    lateinit var appTheme: AppTheme

    private val viewModel: DeviceSecretViewModel by viewModels()
    /**
     * viewModels() creates each of these lazily, so a sub-screen's view model exists only once its
     * composable reads it.
     */
    private val setupViewModel: BackupPasswordSetupViewModel by viewModels()
    private val inputViewModel: BackupPasswordInputViewModel by viewModels()
    private val changeViewModel: BackupPasswordChangeViewModel by viewModels()
    private val adminHelpViewModel: RequestAdminHelpViewModel by viewModels()
    private val waitingAdminViewModel: WaitingAdminViewModel by viewModels()
    private val waitingMemberViewModel: WaitingMemberViewModel by viewModels()

    /**
     * The sub-screen drawn instead of Main. It is held with rememberSaveable, so the open
     * sub-screen survives recreation.
     */
    private enum class Screen { Main, BackupPassword, WaitingMember, AdminHelp, WaitingAdmin }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True only for intents from changeBackupPasswordIntent. In that case the main view model
        // is never loaded and only the change form is shown.
        val changeOnly = intent.getBooleanExtra(ARG_CHANGE_BACKUP_PASSWORD, false)
        // Loading only on a fresh start keeps a recreated activity from restarting the flow, since
        // the view model and its state outlive the recreation.
        if (savedInstanceState == null && !changeOnly) viewModel.load()
        setContent {
            appTheme {
                if (changeOnly) ChangeBackupPassword() else DeviceSecret()
            }
        }
    }

    @Composable
    private fun DeviceSecret() {
        val state by viewModel.state.collectAsState()
        var screen by rememberSaveable { mutableStateOf(Screen.Main) }
        // Reacts to each state change, and finishWith hands the Success result to the caller as
        // soon as it appears.
        LaunchedEffect(state) { (state as? DeviceSecretViewModel.State.Success)?.let { finishWith(it.result) } }
        // Used by the main screen's close button and by back on Main; the view model is stopped
        // before the null result ends the activity.
        val close = {
            viewModel.stop()
            finishWith(null)
        }
        // Back on a sub-screen only returns to Main and stops nothing; back on Main closes.
        BackHandler { if (screen == Screen.Main) close() else screen = Screen.Main }
        val back = { screen = Screen.Main }
        when (screen) {
            // After the typed backup password is accepted, returns to Main and reloads the main
            // view model, whose new state decides what Main shows or whether the activity
            // finishes.
            Screen.BackupPassword -> BackupPasswordInput(onBack = back) { screen = Screen.Main; viewModel.load() }
            // The device id comes from the ChooseMethod state. If the state has moved on, null is
            // passed and the waiting screen loads nothing.
            Screen.WaitingMember -> WaitingMember((state as? DeviceSecretViewModel.State.ChooseMethod)?.deviceId, back) {
                screen = Screen.Main
                viewModel.load()
            }
            // Once the request to the administrator succeeds, the waiting screen replaces the
            // request screen; back from either leads to Main.
            Screen.AdminHelp -> AdminHelp(back) { screen = Screen.WaitingAdmin }
            Screen.WaitingAdmin -> WaitingAdmin(back)
            Screen.Main -> AuthScaffold(title = stringResource(R.string.auth_device_secret_title), onClose = close) {
                when (val current = state) {
                    is DeviceSecretViewModel.State.Loading, is DeviceSecretViewModel.State.Success ->
                        Text(stringResource(R.string.auth_device_secret_loading))
                    is DeviceSecretViewModel.State.NeedBackupPasswordSetup -> BackupPasswordSetup { viewModel.onKeysReady() }
                    is DeviceSecretViewModel.State.ChooseMethod -> {
                        Text(stringResource(R.string.auth_device_secret_choose))
                        // Another device is offered only when hasOtherDevices is set, and the
                        // administrator only when an address is known. The backup password is
                        // offered in every ChooseMethod state.
                        if (current.hasOtherDevices) {
                            Button({ screen = Screen.WaitingMember }, Modifier.fillMaxWidth().testTag("otherDevice")) {
                                Text(stringResource(R.string.auth_device_secret_other_device))
                            }
                        }
                        if (current.adminEmail != null) {
                            OutlinedButton({ screen = Screen.AdminHelp }, Modifier.fillMaxWidth().testTag("admin")) {
                                Text(stringResource(R.string.auth_device_secret_admin))
                            }
                        }
                        OutlinedButton({ screen = Screen.BackupPassword }, Modifier.fillMaxWidth().testTag("backupPassword")) {
                            Text(stringResource(R.string.auth_device_secret_backup_password))
                        }
                    }
                    is DeviceSecretViewModel.State.Error -> {
                        AuthError(errorMessage(current.error))
                        // Retry runs the same load as the first start.
                        Button({ viewModel.load() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.presentation_retry)) }
                    }
                }
            }
        }
    }

    @Composable
    private fun SsoError(state: SsoState) {
        // Gives the message of an Error state: its string resource if set, else the text from its
        // error. Other states pass null.
        AuthError((state as? SsoState.Error)?.let { error -> error.messageRes?.let { stringResource(it) } ?: error.error?.let { errorMessage(it) } })
    }

    @Composable
    private fun NewPasswordForm(state: SsoState, onSubmit: (String, String) -> Unit) {
        var password by rememberSaveable { mutableStateOf("") }
        var repeated by rememberSaveable { mutableStateOf("") }
        AuthTextField(password, { password = it }, stringResource(R.string.auth_backup_password), TAG_PASSWORD, isPassword = true)
        AuthTextField(repeated, { repeated = it }, stringResource(R.string.auth_backup_password_repeat), "repeat", isPassword = true)
        SsoError(state)
        Button(
            onClick = { onSubmit(password, repeated) },
            enabled = state !is SsoState.Processing,
            modifier = Modifier.fillMaxWidth().testTag(TAG_CONTINUE)
        ) { Text(stringResource(R.string.auth_continue)) }
    }

    @Composable
    private fun BackupPasswordSetup(onDone: () -> Unit) {
        val state by setupViewModel.state.collectAsState()
        val organization by setupViewModel.organizationName.collectAsState()
        // Loads when this content enters composition. Until then organization is null, and the
        // text shows it as empty.
        LaunchedEffect(Unit) { setupViewModel.load() }
        LaunchedEffect(state) { if (state is SsoState.Success) onDone() }
        Text(stringResource(R.string.auth_backup_password_setup, organization.orEmpty()))
        NewPasswordForm(state, setupViewModel::submit)
    }

    @Composable
    private fun BackupPasswordInput(onBack: () -> Unit, onDone: () -> Unit) {
        val state by inputViewModel.state.collectAsState()
        LaunchedEffect(state) { if (state is SsoState.Success) onDone() }
        var password by rememberSaveable { mutableStateOf("") }
        AuthScaffold(title = stringResource(R.string.auth_device_secret_backup_password), onClose = onBack) {
            AuthTextField(password, { password = it }, stringResource(R.string.auth_backup_password), TAG_PASSWORD, isPassword = true)
            SsoError(state)
            Button(
                onClick = { inputViewModel.submit(password) },
                enabled = password.isNotEmpty() && state !is SsoState.Processing,
                modifier = Modifier.fillMaxWidth().testTag(TAG_CONTINUE)
            ) { Text(stringResource(R.string.auth_continue)) }
        }
    }

    @Composable
    private fun WaitingMember(deviceId: AuthDeviceId?, onBack: () -> Unit, onApproved: () -> Unit) {
        val state by waitingMemberViewModel.state.collectAsState()
        val code by waitingMemberViewModel.code.collectAsState()
        val others by waitingMemberViewModel.otherDevices.collectAsState()
        // Loads only with a device id, and again if the id changes; without one the screen stays
        // empty.
        LaunchedEffect(deviceId) { deviceId?.let { waitingMemberViewModel.load(it) } }
        // onApproved returns to Main and reloads the main view model.
        LaunchedEffect(state) { if (state is SsoState.Success) onApproved() }
        AuthScaffold(title = stringResource(R.string.auth_device_secret_other_device), onClose = onBack) {
            Text(stringResource(R.string.auth_device_waiting_member))
            // Empty until the view model has a code to show.
            Text(code.orEmpty(), modifier = Modifier.testTag("confirmationCode"))
            others.forEach { Text("${it.name} · ${it.lastActivity}") }
            SsoError(state)
        }
    }

    @Composable
    private fun AdminHelp(onBack: () -> Unit, onRequested: () -> Unit) {
        val state by adminHelpViewModel.state.collectAsState()
        val admin by adminHelpViewModel.adminEmail.collectAsState()
        // Runs each time the screen enters composition, including after coming back to it.
        LaunchedEffect(Unit) { adminHelpViewModel.load() }
        LaunchedEffect(state) { if (state is SsoState.Success) onRequested() }
        AuthScaffold(title = stringResource(R.string.auth_device_secret_admin), onClose = onBack) {
            // admin is null until loaded and is shown as empty.
            Text(stringResource(R.string.auth_device_admin_help, admin.orEmpty()))
            SsoError(state)
            Button({ adminHelpViewModel.submit() }, Modifier.fillMaxWidth().testTag(TAG_CONTINUE), enabled = state !is SsoState.Processing) {
                Text(stringResource(R.string.auth_device_admin_ask))
            }
        }
    }

    @Composable
    private fun WaitingAdmin(onBack: () -> Unit) {
        val info by waitingAdminViewModel.info.collectAsState()
        val error by waitingAdminViewModel.error.collectAsState()
        // Loads each time the screen enters composition.
        LaunchedEffect(Unit) { waitingAdminViewModel.load() }
        AuthScaffold(title = stringResource(R.string.auth_device_secret_admin), onClose = onBack) {
            // Nothing is drawn until info is loaded.
            info?.let {
                Text(stringResource(R.string.auth_device_waiting_admin, it.adminEmail.orEmpty(), it.userEmail.orEmpty()))
                Text(it.code, modifier = Modifier.testTag("confirmationCode"))
            }
            AuthError(error?.let { errorMessage(it) })
            // Reloads the main view model before going back to Main, so the main state decides the
            // next step.
            OutlinedButton({ viewModel.load(); onBack() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.presentation_retry)) }
        }
    }

    @Composable
    private fun ChangeBackupPassword() {
        val state by changeViewModel.state.collectAsState()
        // In change mode the activity ends with a plain finish, without finishWith, both on
        // success and on close.
        LaunchedEffect(state) { if (state is SsoState.Success) finish() }
        AuthScaffold(title = stringResource(R.string.auth_backup_password_change), onClose = ::finish) {
            NewPasswordForm(state, changeViewModel::submit)
        }
    }

    companion object {
        /**
         * Read in onCreate to choose between the change form and the passphrase flow.
         */
        private const val ARG_CHANGE_BACKUP_PASSWORD = "arg.changeBackupPassword"

        /** Changes the backup password of the signed-in single-sign-on user [userId]. */
        fun changeBackupPasswordIntent(context: Context, userId: UserId): Intent =
            Intent(context, DeviceSecretActivity::class.java)
                .putExtra(ARG_INPUT, AuthInput(AccountType.External, userId.id))
                .putExtra(ARG_CHANGE_BACKUP_PASSWORD, true)
    }
}
