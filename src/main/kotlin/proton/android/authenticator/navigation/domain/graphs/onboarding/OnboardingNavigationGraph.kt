/*
 * Builds the nested onboarding navigation graph: a welcome screen, an import prompt, an import
 * flow of options, instructions, password entry and completion or error dialogs, and a biometrics
 * step that ends in the home graph. None of the screens navigates on its own. Each callback wraps
 * its target in a NavigationCommand and hands it to the single onNavigate lambda supplied by the
 * caller. Destinations that need data, such as import type, uri, entry count or error reason,
 * carry it as typed route arguments. Popup commands trim the back stack so finished import steps
 * are not revisited with back.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import proton.android.authenticator.features.imports.completion.ui.ImportsCompletionScreen
import proton.android.authenticator.features.imports.errors.ui.ImportsErrorScreen
import proton.android.authenticator.features.imports.onboarding.ui.ImportsOnboardingScreen
import proton.android.authenticator.features.imports.options.ui.ImportsOptionsScreen
import proton.android.authenticator.features.imports.passwords.ui.ImportsPasswordScreen
import proton.android.authenticator.features.onboarding.biometrics.ui.OnboardingBiometricsScreen
import proton.android.authenticator.features.onboarding.imports.ui.OnboardingImportScreen
import proton.android.authenticator.features.onboarding.master.ui.OnboardingMasterScreen
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.domain.graphs.home.HomeNavigationDestination

/**
 * Entering OnboardingNavigationDestination always lands on the master screen first, because it is
 * the graph's start destination.
 */
fun NavGraphBuilder.onboardingNavigationGraph(onNavigate: (NavigationCommand) -> Unit) = navigation<OnboardingNavigationDestination>(
    startDestination = OnboardingMasterNavigationDestination
) {

    composable<OnboardingMasterNavigationDestination> {

        OnboardingMasterScreen(
            onGetStartedClick = {
                onNavigate(
                    NavigationCommand.NavigateTo(navDestination = OnboardingImportNavigationDestination)
                )
            }
        )
    }

    // Skipping here goes straight to biometrics and bypasses every import screen. Importing starts
    // with the options list.
    composable<OnboardingImportNavigationDestination> {

        OnboardingImportScreen(
            onImportClick = {
                onNavigate(
                    NavigationCommand.NavigateTo(
                        navDestination = OnboardingImportOptionsNavigationDestination
                    )
                )
            },
            onSkipClick = {
                onNavigate(
                    NavigationCommand.NavigateTo(
                        navDestination = OnboardingBiometricsNavigationDestination
                    )
                )
            }
        )
    }

    // On close, the app moves to biometrics and pops up to the import prompt, so the options,
    // instructions and password screens beneath the dialog leave the back stack.
    dialog<OnboardingImportCompletionNavigationDestination>(
        dialogProperties = DialogProperties()
    ) {
        ImportsCompletionScreen(
            onClose = {
                onNavigate(
                    NavigationCommand.NavigateToWithPopup(
                        navDestination = OnboardingBiometricsNavigationDestination,
                        popUpToDestination = OnboardingImportNavigationDestination
                    )
                )
            }
        )
    }

    // Dismissing only navigates up, so the user returns to whatever sits beneath the dialog. That
    // is the instructions screen when the error came from onOpenErrors, and the import prompt when
    // it came from the password screen's onFailed.
    dialog<OnboardingImportErrorNavigationDestination>(
        dialogProperties = DialogProperties()
    ) {
        ImportsErrorScreen(
            onDismissed = { onNavigate(NavigationCommand.NavigateUp) }
        )
    }

    composable<OnboardingImportOptionsNavigationDestination> {
        ImportsOptionsScreen(
            onNavigationClick = { onNavigate(NavigationCommand.NavigateUp) },
            onImportTypeSelected = { index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        navDestination = OnboardingImportOnboardingNavigationDestination(importType = index)
                    )
                )
            }
        )
    }

    composable<OnboardingImportOnboardingNavigationDestination> {
        // The context is read here because CompositionLocals are only available during
        // composition, while the onOpenUrl lambda runs later from a click.
        val context = LocalContext.current

        ImportsOnboardingScreen(
            onClose = { onNavigate(NavigationCommand.NavigateUp) },
            onOpenUrl = { url ->
                onNavigate(NavigationCommand.NavigateToUrl(url = url, context = context))
            },
            onOpenPassword = { uri, index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        navDestination = OnboardingImportPasswordNavigationDestination(
                            uri = uri,
                            importType = index
                        )
                    )
                )
            },
            onOpenCompletion = { index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        navDestination = OnboardingImportCompletionNavigationDestination(importedEntriesCount = index)
                    )
                )
            },
            onOpenErrors = { index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        navDestination = OnboardingImportErrorNavigationDestination(errorReason = index)
                    )
                )
            }
        )
    }

    composable<OnboardingImportPasswordNavigationDestination> {

        ImportsPasswordScreen(
            onNavigationClick = { onNavigate(NavigationCommand.NavigateUp) },
            onCompleted = { index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        navDestination = OnboardingImportCompletionNavigationDestination(importedEntriesCount = index)
                    )
                )
            },
            onFailed = { index ->
                onNavigate(
                    NavigationCommand.NavigateToWithPopup(
                        navDestination = OnboardingImportErrorNavigationDestination(errorReason = index),
                        popUpToDestination = OnboardingImportNavigationDestination
                    )
                )
            }
        )
    }

    // Both biometric outcomes send the same command: go to home and pop up to the onboarding
    // graph, so back from home does not reopen onboarding screens.
    composable<OnboardingBiometricsNavigationDestination> {

        OnboardingBiometricsScreen(
            onNavigateToHome = {
                onNavigate(
                    NavigationCommand.NavigateToWithPopup(
                        navDestination = HomeNavigationDestination,
                        popUpToDestination = OnboardingNavigationDestination
                    )
                )
            },
            onNavigateToNoBiometrics = {
                onNavigate(
                    NavigationCommand.NavigateToWithPopup(
                        navDestination = HomeNavigationDestination,
                        popUpToDestination = OnboardingNavigationDestination
                    )
                )
            }
        )
    }
}
