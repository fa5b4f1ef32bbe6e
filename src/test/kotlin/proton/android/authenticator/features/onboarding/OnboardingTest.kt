package proton.android.authenticator.features.onboarding

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.features.onboarding.biometrics.presentation.OnboardingBiometricsViewModel_Factory
import proton.android.authenticator.features.onboarding.biometrics.ui.OnboardingBiometricsScreen
import proton.android.authenticator.features.settings.AppHarness
import proton.android.authenticator.features.settings.WithViewModel
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase
import proton.android.authenticator.features.shared.usecases.biometrics.ObserveBiometricUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.features.shared.usecases.steps.UpdateStepUseCase
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.domain.graphs.home.HomeNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.onboarding.OnboardingBiometricsNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.onboarding.OnboardingNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.unlock.UnlockNavigationDestination

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * An empty rule, since the harness starts its own content rather than a rule-owned activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Returns false instead of throwing when nothing matches, so it can be used inside waitUntil
     * conditions.
     */
    private fun isShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The onboarding graph from its last step on (as the committed graph routes it), home and unlock. */
    private fun AppHarness.launchApp() {
        // Built from the buses of the harness it is called on, so after a restart the view model
        // uses the new harness.
        val viewModel = OnboardingBiometricsViewModel_Factory.newInstance(
            ObserveBiometricUseCase(queryBus),
            AuthenticateBiometricUseCase(commandBus),
            ObserveSettingsUseCase(queryBus),
            UpdateSettingsUseCase(commandBus),
            UpdateAppLockStateUseCase(commandBus),
            UpdateStepUseCase(commandBus)
        )
        // Builds the nav graph; onNavigate carries each NavigationCommand the screens emit to the
        // harness.
        launch { onNavigate ->
            navigation<OnboardingNavigationDestination>(startDestination = OnboardingBiometricsNavigationDestination) {
                composable<OnboardingBiometricsNavigationDestination> {
                    // Pops back to the onboarding graph when going home, so onboarding is left
                    // behind on the back stack.
                    val toHome = NavigationCommand.NavigateToWithPopup(
                        navDestination = HomeNavigationDestination,
                        popUpToDestination = OnboardingNavigationDestination
                    )
                    WithViewModel(viewModel) {
                        // Both outcomes lead home, so the path taken does not change where the
                        // screen ends up.
                        OnboardingBiometricsScreen(onNavigateToHome = { onNavigate(toHome) }, onNavigateToNoBiometrics = { onNavigate(toHome) })
                    }
                }
            }
            // Plain text screens, so the test can tell which destination is showing by its text.
            composable<HomeNavigationDestination> { Text("home") }
            composable<UnlockNavigationDestination> { Text("unlock") }
        }
    }

    @Test
    fun `the biometrics step turns the lock on and leads home, and the next start skips onboarding`() {
        // Marks biometrics as enrolled before the harness starts, so the step offers to enable
        // them.
        AppHarness.setBiometricsEnrolled(context)
        val firstRun = AppHarness(context)
        firstRun.launchApp()
        compose.waitUntil(timeoutMillis = 5_000) { isShown("Enable biometrics") }

        compose.onNodeWithText("Enable biometrics").performClick()
        // Idles compose inside the poll so the click's work runs until Robolectric has a current
        // prompt to answer.
        compose.waitUntil(timeoutMillis = 5_000) {
            compose.waitForIdle()
            ShadowBiometricPrompt.getCurrentPrompt() != null
        }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Waits until home is shown and the onboarding text is gone, so the navigation has
        // completed.
        compose.waitUntil(timeoutMillis = 5_000) { isShown("home") && !isShown("Enable biometrics") }
        // Reads the first settings value; the safe call allows for no settings yet, which would
        // fail the check with null.
        assertEquals(SettingsAppLockType.Biometric, runBlocking { ObserveSettingsUseCase(firstRun.queryBus)().first()?.appLockType })

        // A new process: a new (locked) app-lock state over the same stores.
        firstRun.restarted().launchApp()
        // The restarted app is expected to start on unlock because the lock was enabled.
        compose.waitUntil(timeoutMillis = 5_000) { isShown("unlock") }
        // No onboarding screen is shown after the restart.
        assertEquals(false, isShown("Enable biometrics"))
    }

}
