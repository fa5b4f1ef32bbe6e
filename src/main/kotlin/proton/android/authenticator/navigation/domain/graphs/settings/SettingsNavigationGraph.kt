/*
 * Registers the settings nested graph on a NavGraphBuilder, with full screens as composable routes
 * and the results of backups, exports and imports as dialog routes. Every screen callback is
 * turned into a NavigationCommand and passed to onNavigate, so the graph never touches a
 * NavController itself; the caller runs the commands. The snackbar host state is handed to the
 * screens that show snackbars.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import proton.android.authenticator.features.backups.errors.ui.BackupsErrorsScreen
import proton.android.authenticator.features.backups.master.ui.BackupsMasterScreen
import proton.android.authenticator.features.exports.completion.ui.ExportsCompletionScreen
import proton.android.authenticator.features.exports.errors.ui.ExportsErrorsScreen
import proton.android.authenticator.features.imports.completion.ui.ImportsCompletionScreen
import proton.android.authenticator.features.imports.errors.ui.ImportsErrorScreen
import proton.android.authenticator.features.imports.onboarding.ui.ImportsOnboardingScreen
import proton.android.authenticator.features.imports.options.ui.ImportsOptionsScreen
import proton.android.authenticator.features.imports.passwords.ui.ImportsPasswordScreen
import proton.android.authenticator.features.logs.master.ui.LogsMasterScreen
import proton.android.authenticator.features.qa.ui.QaMenuScreen
import proton.android.authenticator.features.settings.master.ui.SettingsMasterScreen
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination
import proton.android.authenticator.navigation.domain.graphs.qa.QaMenuNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.sync.SyncDisableNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.sync.SyncNavigationDestination

/**
 * The settings and what they open: backups (and their error), the export's completion and error dialogs, the logs,
 * the QA menu (from the version name), the sync screens, and the import flow (options, instructions and file,
 * password, then the count or the error).
 */
fun NavGraphBuilder.settingsNavigationGraph(
    snackbarHostState: SnackbarHostState,
    onNavigate: (NavigationCommand) -> Unit
) {
    // Shared helpers: every back action or dismissal in this graph is a plain NavigateUp, and
    // every forward move is a plain NavigateTo.
    val navigateUp = { onNavigate(NavigationCommand.NavigateUp) }
    val navigateTo = { destination: NavigationDestination -> onNavigate(NavigationCommand.NavigateTo(destination)) }

    // Navigating to SettingsNavigationDestination lands on the settings master screen. Each route
    // is matched by its serializable destination type.
    navigation<SettingsNavigationDestination>(startDestination = SettingsMasterNavigationDestination) {
        composable<SettingsMasterNavigationDestination> {
            // Read during composition: the link callbacks run later, from clicks.
            val context = LocalContext.current

            // The how-to, feedback and discover-app links all open as URLs with this screen's
            // context. The discover callback's first argument is ignored, and only its deep link
            // is opened.
            SettingsMasterScreen(
                snackbarHostState = snackbarHostState,
                onNavigationClick = navigateUp,
                onBackupsClick = { navigateTo(SettingsBackupsNavigationDestination) },
                onSyncEnabled = { navigateTo(SyncNavigationDestination) },
                onSyncDisabled = { navigateTo(SyncDisableNavigationDestination) },
                onExportCompleted = { exportedEntriesCount ->
                    navigateTo(SettingsExportCompletionNavigationDestination(exportedEntriesCount = exportedEntriesCount))
                },
                onExportFailed = { errorReason -> navigateTo(SettingsExportErrorNavigationDestination(errorReason = errorReason)) },
                onImportClick = { navigateTo(SettingsImportOptionsNavigationDestination) },
                onHowToClick = { url -> onNavigate(NavigationCommand.NavigateToUrl(url = url, context = context)) },
                onFeedbackClick = { url -> onNavigate(NavigationCommand.NavigateToUrl(url = url, context = context)) },
                onViewLogsClick = { navigateTo(SettingsViewLogsNavigationDestination) },
                onDiscoverAppClick = { _, deepLink -> onNavigate(NavigationCommand.NavigateToUrl(url = deepLink, context = context)) },
                onVersionNameClick = { navigateTo(QaMenuNavigationDestination) }
            )
        }

        // The backups screen pushes its error dialog on top of itself, carrying the reason it
        // received.
        composable<SettingsBackupsNavigationDestination> {
            BackupsMasterScreen(
                snackbarHostState = snackbarHostState,
                onNavigationClick = navigateUp,
                onBackupError = { errorReason -> navigateTo(SettingsBackupErrorNavigationDestination(errorReason = errorReason)) }
            )
        }

        // Default DialogProperties, so the dialog window itself can be dismissed with back or an
        // outside tap.
        dialog<SettingsBackupErrorNavigationDestination>(dialogProperties = DialogProperties()) {
            // Dismissing pops only the dialog and leaves the backups screen beneath it.
            BackupsErrorsScreen(onDismissed = navigateUp)
        }

        // The export runs from the settings master, so its completion and error dialogs open above
        // that screen and navigate up back to it.
        dialog<SettingsExportCompletionNavigationDestination>(dialogProperties = DialogProperties()) {
            ExportsCompletionScreen(onDismissed = navigateUp)
        }

        dialog<SettingsExportErrorNavigationDestination>(dialogProperties = DialogProperties()) {
            ExportsErrorsScreen(onDismissed = navigateUp)
        }

        // A plain pushed screen, left with navigate up.
        composable<SettingsViewLogsNavigationDestination> {
            LogsMasterScreen(onNavigationClick = navigateUp)
        }

        // Reached by tapping the version name on the settings master.
        composable<QaMenuNavigationDestination> {
            QaMenuScreen(snackbarHostState = snackbarHostState, onNavigationClick = navigateUp)
        }

        composable<SettingsImportOptionsNavigationDestination> {
            // The chosen import type travels as an argument of the next route.
            ImportsOptionsScreen(
                onNavigationClick = navigateUp,
                onImportTypeSelected = { importType -> navigateTo(SettingsImportOnboardingNavigationDestination(importType = importType)) }
            )
        }

        composable<SettingsImportOnboardingNavigationDestination> {
            val context = LocalContext.current

            // Depending on the file, the import may ask for a password, complete, or fail right
            // here. Each outcome opens its own destination on top of this screen.
            ImportsOnboardingScreen(
                onClose = navigateUp,
                onOpenUrl = { url -> onNavigate(NavigationCommand.NavigateToUrl(url = url, context = context)) },
                onOpenPassword = { uri, importType ->
                    navigateTo(SettingsImportPasswordNavigationDestination(uri = uri, importType = importType))
                },
                onOpenCompletion = { importedEntriesCount ->
                    navigateTo(SettingsImportCompletionNavigationDestination(importedEntriesCount = importedEntriesCount))
                },
                onOpenErrors = { errorReason -> navigateTo(SettingsImportErrorNavigationDestination(errorReason = errorReason)) }
            )
        }

        composable<SettingsImportPasswordNavigationDestination> {
            // Both outcomes of the password step push their result dialog above the password
            // screen.
            ImportsPasswordScreen(
                onNavigationClick = navigateUp,
                onCompleted = { importedEntriesCount ->
                    navigateTo(SettingsImportCompletionNavigationDestination(importedEntriesCount = importedEntriesCount))
                },
                onFailed = { errorReason -> navigateTo(SettingsImportErrorNavigationDestination(errorReason = errorReason)) }
            )
        }

        // Closing the count goes back to the settings, past the finished import's screens.
        dialog<SettingsImportCompletionNavigationDestination>(dialogProperties = DialogProperties()) {
            // Example: from settings, options, onboarding, password, then completion, this pops
            // everything above the settings master. isInclusive false keeps the master itself.
            ImportsCompletionScreen(
                onClose = { onNavigate(NavigationCommand.PopupTo(SettingsMasterNavigationDestination, isInclusive = false)) }
            )
        }

        dialog<SettingsImportErrorNavigationDestination>(dialogProperties = DialogProperties()) {
            // Unlike the completion, the error pops only the dialog, so the user lands back on the
            // screen that failed (onboarding or password) and can try again.
            ImportsErrorScreen(onDismissed = navigateUp)
        }
    }
}
