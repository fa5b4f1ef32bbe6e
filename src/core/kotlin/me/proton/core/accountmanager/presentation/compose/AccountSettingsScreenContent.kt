/*
 * Shows the account settings screen with empty lambdas for its add-account, avatar, account and
 * sign-out callbacks, so taps trigger no action.
 */
package me.proton.core.accountmanager.presentation.compose

import androidx.compose.runtime.Composable

@Composable
public fun AccountSettingsScreenContent() {
    AccountSettingsScreen(
        onAddAccountClicked = {},
        onUserAvatarClicked = {},
        onUserAccountClicked = {},
        onSignOutClicked = {}
    )
}
