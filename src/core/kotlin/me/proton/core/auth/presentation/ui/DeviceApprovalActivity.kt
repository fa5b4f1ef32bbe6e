/*
 * Lists the devices that wait for approval, as the view model's pending flow exposes them, and
 * lets the user approve each with the code typed for it or reject it. The view model's state and
 * pending flows drive the Compose tree. Typed codes live in a map keyed by device id inside the
 * composition. The list is loaded on first composition and again after each successful action, and
 * every approve and reject button is disabled while any action is processing.
 */
package me.proton.core.auth.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.compose.AuthError
import me.proton.core.auth.presentation.compose.AuthScaffold
import me.proton.core.auth.presentation.compose.AuthTextField
import me.proton.core.auth.presentation.compose.sso.MemberApprovalViewModel
import me.proton.core.auth.presentation.compose.sso.SsoState
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.compose.theme.AppTheme
import me.proton.core.domain.entity.UserId
import javax.inject.Inject

/**
 * On a signed-in device of a single-sign-on user: the user's other devices that wait for the key passphrase; each is
 * approved with the code it shows, or rejected.
 */
@AndroidEntryPoint(ComponentActivity::class)
class DeviceApprovalActivity : Hilt_DeviceApprovalActivity() {

    @Inject
    lateinit var appTheme: AppTheme

    private val viewModel: MemberApprovalViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            appTheme {
                val state by viewModel.state.collectAsState()
                val pending by viewModel.pending.collectAsState()
                // Keyed by the device id string, so each row keeps its own input. remember, unlike
                // rememberSaveable, drops the codes when the activity is recreated, and entries
                // for devices that leave the list stay in the map.
                val codes = remember { mutableStateMapOf<String, String>() }
                // Runs once each time this content enters composition, so it also loads again
                // after recreation.
                LaunchedEffect(Unit) { viewModel.load() }
                // The effect restarts on every state change, but only a Success loads the list
                // again, so pending is fetched anew after an approve or reject succeeds.
                LaunchedEffect(state) { if (state is SsoState.Success) viewModel.load() }
                AuthScaffold(title = stringResource(R.string.auth_device_approval_title), onClose = ::finish) {
                    // Only for an empty list; the forEach below then draws nothing.
                    if (pending.isEmpty()) Text(stringResource(R.string.auth_device_approval_none))
                    pending.forEach { device ->
                        Text("${device.name} · ${device.requested}")
                        AuthTextField(
                            value = codes[device.deviceId.id].orEmpty(),
                            onValueChange = { codes[device.deviceId.id] = it },
                            label = stringResource(R.string.auth_device_approval_code),
                            tag = "code-${device.deviceId.id}"
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // A field never touched sends an empty code, not null, through
                            // orEmpty.
                            Button(
                                onClick = { viewModel.approve(device.deviceId, codes[device.deviceId.id].orEmpty()) },
                                enabled = state !is SsoState.Processing,
                                modifier = Modifier.testTag("approve-${device.deviceId.id}")
                            ) { Text(stringResource(R.string.auth_device_approval_approve)) }
                            OutlinedButton(
                                onClick = { viewModel.reject(device.deviceId) },
                                enabled = state !is SsoState.Processing
                            ) { Text(stringResource(R.string.auth_device_approval_reject)) }
                        }
                    }
                    // Only an Error state gives text: its string resource when messageRes is set,
                    // else the message derived from its error. Every other state passes null.
                    AuthError((state as? SsoState.Error)?.let { it.messageRes?.let { res -> stringResource(res) } ?: it.error?.let(::errorMessage) })
                }
            }
        }
    }

    companion object {
        /**
         * Puts the user under ARG_INPUT as an AuthInput with account type External; the activity's
         * own code does not read that extra back.
         */
        fun intent(context: Context, userId: UserId): Intent =
            Intent(context, DeviceApprovalActivity::class.java).putExtra(ARG_INPUT, AuthInput(AccountType.External, userId.id))
    }
}
