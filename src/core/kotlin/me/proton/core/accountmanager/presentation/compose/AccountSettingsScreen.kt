/*
 * Shows the account part of a settings screen in one of three states. The first overload collects
 * the view model's state. It wraps the add-account and sign-out callbacks so that each tap queues
 * a telemetry event before the caller's callback runs. The second overload only draws the state it
 * is given: nothing for Hidden, one add-account row for LoggedOut, and for LoggedIn the initials,
 * a tappable account block, a divider and a sign-out row. The tags at the end name the tappable
 * parts.
 */
package me.proton.core.accountmanager.presentation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import me.proton.core.accountmanager.presentation.R
import me.proton.core.accountmanager.presentation.compose.viewmodel.AccountSettingsViewModel
import me.proton.core.accountmanager.presentation.compose.viewmodel.AccountSettingsViewState

/** The account section of a settings screen, with its [viewModel]. */
@Composable
fun AccountSettingsScreen(
    modifier: Modifier = Modifier,
    onAddAccountClicked: () -> Unit,
    onUserAvatarClicked: () -> Unit,
    onUserAccountClicked: () -> Unit,
    onSignOutClicked: () -> Unit,
    viewModel: AccountSettingsViewModel = hiltViewModel()
) {
    // Each new state recomposes this function, so the sign-out lambda below reads the userId of
    // the latest state. In any state other than LoggedIn, the sign-out event is queued with a null
    // userId.
    val state by viewModel.state.collectAsState()
    AccountSettingsScreen(
        state = state,
        modifier = modifier,
        onAddAccountClicked = { viewModel.onEvent(null, "user.account.add.clicked"); onAddAccountClicked() },
        onUserAvatarClicked = onUserAvatarClicked,
        onUserAccountClicked = onUserAccountClicked,
        onSignOutClicked = {
            viewModel.onEvent((state as? AccountSettingsViewState.LoggedIn)?.userId, "user.account.signout.clicked")
            onSignOutClicked()
        }
    )
}

/** The account section in [state]: the signed-in user (avatar, name, e-mail) and sign-out, or adding an account. */
@Composable
fun AccountSettingsScreen(
    state: AccountSettingsViewState,
    modifier: Modifier = Modifier,
    onAddAccountClicked: () -> Unit,
    onUserAvatarClicked: () -> Unit,
    onUserAccountClicked: () -> Unit,
    onSignOutClicked: () -> Unit
) {
    Column(modifier.fillMaxWidth()) {
        when (state) {
            is AccountSettingsViewState.Hidden -> Unit
            is AccountSettingsViewState.LoggedOut -> Row(stringResource(R.string.account_settings_add_account), TAG_ADD_ACCOUNT, onAddAccountClicked)
            is AccountSettingsViewState.LoggedIn -> {
                // The modifier order is clickable, then padding, then testTag. This makes the 16
                // dp padding around the initials part of the tap area.
                Text(
                    state.initials,
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.clickable(onClick = onUserAvatarClicked).padding(16.dp).testTag(TAG_AVATAR)
                )
                // The name, e-mail and key lines share one clickable column, so a tap anywhere in
                // it goes to onUserAccountClicked.
                Column(Modifier.fillMaxWidth().clickable(onClick = onUserAccountClicked).padding(horizontal = 16.dp).testTag(TAG_ACCOUNT)) {
                    Text(state.displayName, style = MaterialTheme.typography.subtitle1)
                    // A null e-mail leaves out its line rather than drawing an empty one.
                    state.email?.let { Text(it, style = MaterialTheme.typography.body2) }
                    // securityKeys is null when there are no settings, no two-factor data, or
                    // FIDO2 is off, and then the line is omitted. A count of 0 is still shown and
                    // becomes the string's format argument.
                    state.securityKeys?.let { Text(stringResource(R.string.account_settings_security_keys, it), style = MaterialTheme.typography.caption) }
                }
                AccountSettingsScreenDivider()
                Row(stringResource(R.string.account_settings_sign_out), TAG_SIGN_OUT, onSignOutClicked)
            }
        }
    }
}

/**
 * Draws a full-width text row that is clickable before padding, so the whole row, padding
 * included, takes taps. The tag lets UI tests find it.
 */
@Composable
private fun Row(text: String, tag: String, onClick: () -> Unit) {
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp).testTag(tag))
}

/**
 * These test tags are public, so UI tests can find the rows built above.
 */
const val TAG_ADD_ACCOUNT = "accountSettingsAdd"
const val TAG_AVATAR = "accountSettingsAvatar"
const val TAG_ACCOUNT = "accountSettingsAccount"
const val TAG_SIGN_OUT = "accountSettingsSignOut"
