/*
 * Builds the nested home navigation graph, which maps each home, entry, permission, import and
 * sync destination to its screen and turns each screen's callbacks into NavigationCommand values.
 * Nothing is navigated here directly: every move goes through the caller's onNavigate, and sign-in
 * and sign-up go through onLaunchNavigationFlow instead. The other callbacks are run before the
 * matching command, so the caller sees the event before the back stack changes. Many exits return
 * to HomeMasterNavigationDestination rather than going up one step, so chains such as scan,
 * permissions or import never pile up under the home list.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import proton.android.authenticator.features.home.errors.ui.HomeErrorsScreen
import proton.android.authenticator.features.home.manual.ui.HomeManualScreen
import proton.android.authenticator.features.home.master.ui.HomeScreen
import proton.android.authenticator.features.home.permissions.ui.HomePermissionScreen
import proton.android.authenticator.features.home.scan.ui.HomeScanScreen
import proton.android.authenticator.features.imports.completion.ui.ImportsCompletionScreen
import proton.android.authenticator.features.imports.errors.ui.ImportsErrorScreen
import proton.android.authenticator.features.imports.onboarding.ui.ImportsOnboardingScreen
import proton.android.authenticator.features.imports.options.ui.ImportsOptionsScreen
import proton.android.authenticator.features.imports.passwords.ui.ImportsPasswordScreen
import proton.android.authenticator.features.sync.master.ui.SyncMasterScreen
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.domain.flows.NavigationFlow
import proton.android.authenticator.navigation.domain.graphs.settings.SettingsNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.sync.SyncErrorNavigationDestination

/**
 * The snackbar state is shared with both the home and manual-entry screens, so a message raised on
 * one can still show after navigating to the other. onEntryCreated, onEntriesRearranged and
 * onOpenSettings are only notifications; none of them changes the back stack.
 */
fun NavGraphBuilder.homeNavigationGraph(
    snackbarHostState: SnackbarHostState,
    onLaunchNavigationFlow: (NavigationFlow) -> Unit,
    onEntryCreated: () -> Unit,
    onEntriesRearranged: () -> Unit,
    onOpenSettings: () -> Unit,
    onNavigate: (NavigationCommand) -> Unit
) {
    // HomeMasterNavigationDestination is the start, so entering HomeNavigationDestination opens
    // the entry list, and every later pop-up target in this graph points back to it.
    navigation<HomeNavigationDestination>(
        startDestination = HomeMasterNavigationDestination
    ) {
        // Root of the graph; all other routes here are reached from this entry, directly or
        // through another home route.
        composable<HomeMasterNavigationDestination> {
            // Settings is the only exit that runs a caller callback first: onOpenSettings fires,
            // then the settings route is pushed. Rearranged entries are handed straight to the
            // caller without any navigation.
            HomeScreen(
                snackbarHostState = snackbarHostState,
                onOpenManual = { entryId ->
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeManualNavigationDestination(entryId)
                        )
                    )
                },
                onOpenSettings = {
                    onOpenSettings()
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = SettingsNavigationDestination
                        )
                    )
                },
                onOpenScan = {
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeScanNavigationDestination
                        )
                    )
                },
                onOpenImports = {
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeImportNavigationDestination
                        )
                    )
                },
                onOpenSync = {
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeSyncNavigationDestination
                        )
                    )
                },
                onEntriesRearranged = onEntriesRearranged
            )
        }

        // One route serves both creating and editing, and the two outcomes leave differently. A
        // created entry reports onEntryCreated and then pops back to the home list with
        // isInclusive false, dropping any scan or permission screens stacked in between. An
        // updated entry only goes up one step.
        composable<HomeManualNavigationDestination> {
            HomeManualScreen(
                snackbarHostState = snackbarHostState,
                onNavigationClick = {
                    onNavigate(NavigationCommand.NavigateUp)
                },
                onEntryCreated = {
                    onEntryCreated()
                    onNavigate(
                        NavigationCommand.PopupTo(
                            popUpToDestination = HomeMasterNavigationDestination,
                            isInclusive = false
                        )
                    )
                },
                onEntryUpdated = {
                    onNavigate(NavigationCommand.NavigateUp)
                }
            )
        }

        // The scan camera screen. Manual entry and the permission prompt both use
        // NavigateToWithPopup with the home list as the pop-up target, so closing the next screen
        // returns to the list and not to this scan screen. A scan error instead pushes the error
        // dialog on top, so closing it returns here to try again.
        composable<HomeScanNavigationDestination> {
            HomeScanScreen(
                onCloseClick = {
                    onNavigate(NavigationCommand.NavigateUp)
                },
                onManualEntryClick = {
                    onNavigate(
                        NavigationCommand.NavigateToWithPopup(
                            navDestination = HomeManualNavigationDestination(null),
                            popUpToDestination = HomeMasterNavigationDestination
                        )
                    )
                },
                onCreateEntryError = {
                    onNavigate(NavigationCommand.NavigateTo(navDestination = HomeErrorsNavigationDestination))
                },
                onCreateEntrySuccess = {
                    onEntryCreated()
                    onNavigate(
                        NavigationCommand.PopupTo(
                            popUpToDestination = HomeMasterNavigationDestination,
                            isInclusive = false
                        )
                    )
                },
                onPermissionRequired = {
                    onNavigate(
                        NavigationCommand.NavigateToWithPopup(
                            navDestination = HomePermissionsNavigationDestination,
                            popUpToDestination = HomeMasterNavigationDestination
                        )
                    )
                }
            )
        }

        // Shown as a dialog with default DialogProperties, so the scan screen under it stays on
        // the back stack and NavigateUp closes only the dialog.
        dialog<HomeErrorsNavigationDestination>(
            dialogProperties = DialogProperties()
        ) {
            HomeErrorsScreen(
                onClose = {
                    onNavigate(NavigationCommand.NavigateUp)
                }
            )
        }

        // Reached from scan when camera permission is required. Gallery and scan both pop back to
        // the home list before pushing, so returning from a retried scan does not land on this
        // prompt again.
        composable<HomePermissionsNavigationDestination> {
            // LocalContext can only be read during composition, so it is captured here for the
            // click lambdas below, which run outside composition and pass it to the app-settings
            // command.
            val context = LocalContext.current

            HomePermissionScreen(
                onClose = {
                    onNavigate(NavigationCommand.NavigateUp)
                },
                onOpenAppSettings = {
                    onNavigate(NavigationCommand.NavigateToAppSettings(context))
                },
                onOpenGallery = {
                    onNavigate(
                        NavigationCommand.NavigateToWithPopup(
                            navDestination = HomeManualNavigationDestination(null),
                            popUpToDestination = HomeMasterNavigationDestination
                        )
                    )
                },
                onOpenScan = {
                    onNavigate(
                        NavigationCommand.NavigateToWithPopup(
                            navDestination = HomeScanNavigationDestination,
                            popUpToDestination = HomeMasterNavigationDestination
                        )
                    )
                }
            )
        }

        // Start of the import chain. The chosen provider becomes the importType argument of the
        // onboarding route, so each later screen in the chain knows which provider it serves.
        composable<HomeImportNavigationDestination> {
            ImportsOptionsScreen(
                onNavigationClick = {
                    onNavigate(NavigationCommand.NavigateUp)
                },
                onImportTypeSelected = { provider ->
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeImportOnboardingNavigationDestination(
                                importType = provider
                            )
                        )
                    )
                }
            )
        }

        // Onboarding branches three ways: to the password screen with the picked uri and provider,
        // straight to the completion dialog with the imported-entry count, or to the error dialog
        // with the reason. Every branch uses a plain NavigateTo, so the options and onboarding
        // screens stay below the new screen.
        composable<HomeImportOnboardingNavigationDestination> {
            // Read during composition so onOpenUrl can pass it to NavigateToUrl from inside a
            // click lambda.
            val context = LocalContext.current

            ImportsOnboardingScreen(
                onClose = {
                    onNavigate(NavigationCommand.NavigateUp)
                },
                onOpenUrl = { url ->
                    onNavigate(NavigationCommand.NavigateToUrl(url = url, context = context))
                },
                onOpenPassword = { uri, provider ->
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeImportPasswordNavigationDestination(
                                uri = uri,
                                importType = provider
                            )
                        )
                    )
                },
                onOpenCompletion = { numImportedEntries ->
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeImportCompletionNavigationDestination(
                                importedEntriesCount = numImportedEntries
                            )
                        )
                    )
                },
                onOpenErrors = { provider ->
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeImportErrorNavigationDestination(
                                errorReason = provider
                            )
                        )
                    )
                }
            )
        }

        // Same completion and error exits as onboarding, but reached after a password is entered.
        // Going up from here returns to onboarding with its earlier provider.
        composable<HomeImportPasswordNavigationDestination> {
            ImportsPasswordScreen(
                onNavigationClick = {
                    onNavigate(NavigationCommand.NavigateUp)
                },
                onCompleted = { numImportedEntries ->
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeImportCompletionNavigationDestination(
                                importedEntriesCount = numImportedEntries
                            )
                        )
                    )
                },
                onFailed = { provider ->
                    onNavigate(
                        NavigationCommand.NavigateTo(
                            navDestination = HomeImportErrorNavigationDestination(
                                errorReason = provider
                            )
                        )
                    )
                }
            )
        }

        // Closing the completion dialog pops back to the home list with isInclusive false. This
        // clears options, onboarding, password and the dialog in one step. For example, a 12-entry
        // import from the password screen leaves only the home list after close.
        dialog<HomeImportCompletionNavigationDestination>(
            dialogProperties = DialogProperties()
        ) {
            ImportsCompletionScreen(
                onClose = {
                    onNavigate(
                        NavigationCommand.PopupTo(
                            popUpToDestination = HomeMasterNavigationDestination,
                            isInclusive = false
                        )
                    )
                }
            )
        }

        // Dismissal only goes up one step, back to whichever onboarding or password screen raised
        // the error, so the user can retry from there.
        dialog<HomeImportErrorNavigationDestination>(
            dialogProperties = DialogProperties()
        ) {
            ImportsErrorScreen(
                onDismissed = {
                    onNavigate(NavigationCommand.NavigateUp)
                }
            )
        }

        // Sign-in and sign-up go to the caller as NavigationFlow values and not as graph routes.
        // The sync error route receives errorType.ordinal, the enum's position. Reordering that
        // enum's constants therefore changes the Int the error destination receives. Both the
        // error path and the sync-home path pop back to the home list, so this screen is not left
        // under them.
        composable<HomeSyncNavigationDestination> {
            SyncMasterScreen(
                onClose = {
                    onNavigate(NavigationCommand.NavigateUp)
                },
                onSignIn = {
                    onLaunchNavigationFlow(NavigationFlow.SignIn)
                },
                onSignUp = {
                    onLaunchNavigationFlow(NavigationFlow.SignUp)
                },
                onOpenSyncError = { errorType ->
                    onNavigate(
                        NavigationCommand.NavigateToWithPopup(
                            navDestination = SyncErrorNavigationDestination(errorType = errorType.ordinal),
                            popUpToDestination = HomeMasterNavigationDestination
                        )
                    )
                },
                onOpenSyncHome = {
                    onNavigate(
                        NavigationCommand.PopupTo(
                            popUpToDestination = HomeMasterNavigationDestination,
                            isInclusive = false
                        )
                    )
                }
            )
        }
    }
}
