/*
 * Checks under Robolectric that, with the biometric app lock on, the home destination stays hidden
 * until a biometric prompt succeeds. An AppHarness stores the Home step and the biometric lock
 * through its command bus, then launches a graph with the unlock screen and a text-only home.
 * ShadowBiometricPrompt first ends the prompt with an error, then with success, and the test reads
 * the shown texts after each.
 */
package proton.android.authenticator.features.unlock

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.composable
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.features.settings.AppHarness
import proton.android.authenticator.features.settings.WithViewModel
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.features.shared.usecases.steps.UpdateStepUseCase
import proton.android.authenticator.features.unlock.master.presentation.UnlockMasterViewModel_Factory
import proton.android.authenticator.features.unlock.master.ui.UnlockMasterScreen
import proton.android.authenticator.navigation.domain.graphs.home.HomeNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.unlock.UnlockNavigationDestination

@RunWith(RobolectricTestRunner::class)
class UnlockTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * This is true when at least one semantics node carries the text, so it also counts nodes
     * still composed during a transition.
     */
    private fun isShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The prompt is shown from the main looper, which only the compose rule's idling runs. */
    private fun awaitPrompt() = compose.waitUntil(timeoutMillis = 5_000) {
        compose.waitForIdle()
        ShadowBiometricPrompt.getCurrentPrompt() != null
    }

    @Test
    fun `with the biometric lock on, home is not shown until the biometric prompt succeeds`() {
        val app = AppHarness(context)
        runBlocking {
            // Both values are written before launch, so the graph starts locked with home as the
            // place to return to.
            UpdateStepUseCase(app.commandBus)(Step.Home)
            UpdateSettingsUseCase(app.commandBus)(Settings.Default.copy(appLockType = SettingsAppLockType.Biometric))
        }
        // The view model is built outside composition and handed to WithViewModel. It holds the
        // biometric use case bound to the harness's command bus.
        val viewModel = UnlockMasterViewModel_Factory.newInstance(AuthenticateBiometricUseCase(app.commandBus))
        val updateAppLockState = UpdateAppLockStateUseCase(app.commandBus)

        app.launch {
            composable<UnlockNavigationDestination> {
                WithViewModel(viewModel) {
                    // A successful prompt writes Unlocked through the command bus. The navigator's
                    // reaction to that state is what brings home in.
                    UnlockMasterScreen(onUnlocked = { runBlocking { updateAppLockState(AppLockState.Unlocked) } })
                }
            }
            composable<HomeNavigationDestination> { Text("home") }
        }
        awaitPrompt()

        // A failed prompt leaves the screen on "Locked" and keeps home out of the tree.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts")
        compose.waitForIdle()
        assertTrue(isShown("Locked") && !isShown("home"))

        // The Unlock button starts a new prompt session, which awaitPrompt waits for before it is
        // answered.
        compose.onNodeWithText("Unlock").performClick()
        awaitPrompt()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Home may take several frames to replace the lock screen, so this polls until "home"
        // shows and "Locked" is gone.
        compose.waitUntil(timeoutMillis = 5_000) { isShown("home") && !isShown("Locked") }
    }

}
