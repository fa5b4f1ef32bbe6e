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
 * Nested graph whose own route is OnboardingNavigationDestination; the flow begins at the master
 * screen.
 */
fun NavGraphBuilder.onboardingNavigationGraph(onNavigate: (NavigationCommand) -> Unit) = navigation<OnboardingNavigationDestination>(
    startDestination = OnboardingMasterNavigationDestination
) {

    composable<OnboardingMasterNavigationDestination> {

        OnboardingMasterScreen(
            onNavigateToOnboardingImport = {
                onNavigate(
                    NavigationCommand.NavigateTo(destination = OnboardingImportNavigationDestination)
                )
            }
        )
    }

    // Two ways out of this screen: import options, or biometrics, which skips importing.
    composable<OnboardingImportNavigationDestination> {

        OnboardingImportScreen(
            onNavigateToImportOptions = {
                onNavigate(
                    NavigationCommand.NavigateTo(
                        destination = OnboardingImportOptionsNavigationDestination
                    )
                )
            },
            onNavigateToOnboardingBiometrics = {
                onNavigate(
                    NavigationCommand.NavigateTo(
                        destination = OnboardingBiometricsNavigationDestination
                    )
                )
            }
        )
    }

    // Shown as a dialog over the import flow rather than a full screen; the index passed in by the
    // caller is carried in the route.
    dialog<OnboardingImportCompletionNavigationDestination>(
        dialogProperties = DialogProperties()
    ) {
        ImportsCompletionScreen(
            onNavigateBackToHome = {
                onNavigate(
                    NavigationCommand.NavigateToWithPopup(
                        destination = OnboardingBiometricsNavigationDestination,
                        popUpDestination = OnboardingImportNavigationDestination
                    )
                )
            }
        )
    }

    dialog<OnboardingImportErrorNavigationDestination>(
        dialogProperties = DialogProperties()
    ) {
        ImportsErrorScreen(
            onNavigateBack = { onNavigate(NavigationCommand.NavigateUp) }
        )
    }

    composable<OnboardingImportOptionsNavigationDestination> {
        ImportsOptionsScreen(
            onNavigateBack = { onNavigate(NavigationCommand.NavigateUp) },
            onNavigateToOnboarding = { index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        destination = OnboardingImportOnboardingNavigationDestination(index = index)
                    )
                )
            }
        )
    }

    composable<OnboardingImportOnboardingNavigationDestination> {
        // Read here, during composition, because the URL callback runs later outside composition,
        // where LocalContext cannot be read.
        val context = LocalContext.current

        ImportsOnboardingScreen(
            onNavigateBack = { onNavigate(NavigationCommand.NavigateUp) },
            onNavigateToExternalUrl = { url ->
                onNavigate(NavigationCommand.NavigateToUrl(url = url, context = context))
            },
            onNavigateToPassword = { uri, index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        destination = OnboardingImportPasswordNavigationDestination(
                            uri = uri,
                            index = index
                        )
                    )
                )
            },
            onNavigateToCompletion = { index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        destination = OnboardingImportCompletionNavigationDestination(index = index)
                    )
                )
            },
            onNavigateToError = { index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        destination = OnboardingImportErrorNavigationDestination(index = index)
                    )
                )
            }
        )
    }

    composable<OnboardingImportPasswordNavigationDestination> {

        ImportsPasswordScreen(
            onNavigateBack = { onNavigate(NavigationCommand.NavigateUp) },
            onNavigateToCompletion = { index ->
                onNavigate(
                    NavigationCommand.NavigateTo(
                        destination = OnboardingImportCompletionNavigationDestination(index = index)
                    )
                )
            },
            onNavigateToError = { index ->
                onNavigate(
                    NavigationCommand.NavigateToWithPopup(
                        destination = OnboardingImportErrorNavigationDestination(index = index),
                        popUpDestination = OnboardingImportNavigationDestination
                    )
                )
            }
        )
    }

    composable<OnboardingBiometricsNavigationDestination> {

        OnboardingBiometricsScreen(
            onNavigateToHome = {
                onNavigate(
                    NavigationCommand.NavigateToWithPopup(
                        destination = HomeNavigationDestination,
                        popUpDestination = OnboardingNavigationDestination
                    )
                )
            },
            onNavigateToNoBiometrics = {
                onNavigate(
                    NavigationCommand.NavigateToWithPopup(
                        destination = HomeNavigationDestination,
                        popUpDestination = OnboardingNavigationDestination
                    )
                )
            }
        )
    }
}
