/*
 * Registers the nested sync navigation graph, whose start is the sync master screen, plus dialogs
 * for disabling sync and for showing a sync error. The graph never navigates by itself. Each
 * screen reports a user action through a callback, which is turned into a NavigationCommand or
 * NavigationFlow and handed to the caller's lambdas. Error routes carry the error type as its enum
 * ordinal.
 */
package proton.android.authenticator.navigation.domain.graphs.sync

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import proton.android.authenticator.features.disable.ui.SyncDisableScreen
import proton.android.authenticator.features.sync.errors.ui.SyncErrorScreen
import proton.android.authenticator.features.sync.master.ui.SyncMasterScreen
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.domain.flows.NavigationFlow
import proton.android.authenticator.navigation.domain.graphs.settings.SettingsMasterNavigationDestination

fun NavGraphBuilder.syncNavigationGraph(
    onLaunchNavigationFlow: (NavigationFlow) -> Unit,
    onNavigate: (NavigationCommand) -> Unit
) {
    // Routing to SyncNavigationDestination opens SyncMasterNavigationDestination first.
    navigation<SyncNavigationDestination>(
        startDestination = SyncMasterNavigationDestination
    ) {
        @Suppress("t_lambda_arg_length")
        composable<SyncMasterNavigationDestination> {
            // Sign-in and sign-up start separate navigation flows instead of routes in this graph.
            // Error and home both name SettingsMasterNavigationDestination as the pop target. The
            // error is sent as an ordinal, so reordering the enum's constants changes the number a
            // given error sends.
            SyncMasterScreen(
                onClose = { onNavigate(NavigationCommand.NavigateUp) },
                onSignIn = { onLaunchNavigationFlow(NavigationFlow.SignIn) },
                onSignUp = { onLaunchNavigationFlow(NavigationFlow.SignUp) },
                onOpenSyncError = { type ->
                    onNavigate(
                        NavigationCommand.NavigateToWithPopup(
                            navDestination = SyncErrorNavigationDestination(type.ordinal),
                            popUpToDestination = SettingsMasterNavigationDestination
                        )
                    )
                },
                onOpenSyncHome = { onNavigate(NavigationCommand.PopupTo(SettingsMasterNavigationDestination, false)) }
            )
        }

        // Default DialogProperties, so this screen is shown as a dialog with standard dismiss
        // behaviour.
        dialog<SyncDisableNavigationDestination>(
            dialogProperties = DialogProperties()
        ) {
            // Completing and cancelling send the same command. Errors are routed exactly as on the
            // master screen.
            SyncDisableScreen(
                onShowError = { type ->
                    onNavigate(
                        NavigationCommand.NavigateToWithPopup(
                            navDestination = SyncErrorNavigationDestination(type.ordinal),
                            popUpToDestination = SettingsMasterNavigationDestination
                        )
                    )
                },
                onComplete = { onNavigate(NavigationCommand.PopupTo(SettingsMasterNavigationDestination, false)) },
                onCancel = { onNavigate(NavigationCommand.PopupTo(SettingsMasterNavigationDestination, false)) }

            )
        }

        dialog<SyncErrorNavigationDestination>(
            dialogProperties = DialogProperties()
        ) {
            // Its single click handler only navigates up, closing the dialog.
            SyncErrorScreen(
                onClick = { onNavigate(NavigationCommand.NavigateUp) }
            )
        }
    }
}
