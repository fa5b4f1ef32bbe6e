package proton.android.authenticator.features.unlock

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommand
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommandHandler_Factory
import proton.android.authenticator.business.biometrics.application.authentication.BiometricAuthenticator_Factory
import proton.android.authenticator.business.biometrics.di.`BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory`
import proton.android.authenticator.business.biometrics.infrastructure.BiometricManagerBiometricRepository_Factory
import proton.android.authenticator.features.settings.viewModelStoreOwnerOf
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase
import proton.android.authenticator.features.unlock.master.presentation.UnlockMasterViewModel_Factory
import proton.android.authenticator.features.unlock.master.ui.UnlockMasterScreen
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus

@RunWith(RobolectricTestRunner::class)
class UnlockTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun `the app stays locked until the biometric prompt succeeds`() {
        val repository = BiometricManagerBiometricRepository_Factory.newInstance(
            `BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory`
                .`provideBiometricManager$biometrics_release`(context)
        )
        val commandBus = InMemoryCommandBus(
            mapOf(
                AuthenticateBiometricCommand::class.java to AuthenticateBiometricCommandHandler_Factory.newInstance(
                    BiometricAuthenticator_Factory.newInstance(repository)
                )
            )
        )
        val viewModel = UnlockMasterViewModel_Factory.newInstance(AuthenticateBiometricUseCase(commandBus))
        var unlocks = 0

        // The prompt needs a FragmentActivity, which the test manifest does not declare.
        shadowOf(context.packageManager).addOrUpdateActivity(
            ActivityInfo().apply {
                name = FragmentActivity::class.java.name
                packageName = context.packageName
            }
        )
        ActivityScenario.launch(FragmentActivity::class.java).onActivity { activity ->
            activity.setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwnerOf(viewModel)) {
                    UnlockMasterScreen(onUnlocked = { unlocks++ })
                }
            }
        }
        composeRule.waitForIdle()

        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts")
        composeRule.waitForIdle()
        assertEquals(0, unlocks)

        composeRule.onNodeWithText("Unlock").performClick()
        composeRule.waitForIdle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        composeRule.waitForIdle()
        assertEquals(1, unlocks)
    }

}
