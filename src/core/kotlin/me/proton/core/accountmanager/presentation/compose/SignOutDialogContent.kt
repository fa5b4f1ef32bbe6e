/*
 * Shows the sign-out dialog with empty lambdas for both removal choices and dismissal, so none
 * triggers any action.
 */
package me.proton.core.accountmanager.presentation.compose

import androidx.compose.runtime.Composable

@Composable
public fun SignOutDialogContent() {
    SignOutDialog(
        onSignOutAndRemove = {},
        onRemove = {},
        onDismiss = {}
    )
}
