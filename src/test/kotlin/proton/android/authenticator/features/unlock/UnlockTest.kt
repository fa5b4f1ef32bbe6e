package proton.android.authenticator.features.unlock

import android.content.Context
import android.hardware.biometrics.BiometricManager as FrameworkBiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommand
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommandHandler_Factory
import proton.android.authenticator.business.biometrics.application.authentication.BiometricAuthenticator_Factory
import proton.android.authenticator.business.biometrics.application.find.BiometricFinder_Factory
import proton.android.authenticator.business.biometrics.application.find.FindBiometricQuery
import proton.android.authenticator.business.biometrics.application.find.FindBiometricQueryHandler_Factory
import proton.android.authenticator.business.biometrics.di.`BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory`
import proton.android.authenticator.business.biometrics.domain.Biometric
import proton.android.authenticator.business.biometrics.infrastructure.BiometricManagerBiometricRepository_Factory
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase
import proton.android.authenticator.features.shared.usecases.biometrics.ObserveBiometricUseCase
import proton.android.authenticator.features.unlock.master.presentation.UnlockMasterEvent
import proton.android.authenticator.features.unlock.master.presentation.UnlockMasterViewModel_Factory
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus

@RunWith(RobolectricTestRunner::class)
class UnlockTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val repository = BiometricManagerBiometricRepository_Factory.newInstance(
        `BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory`
            .`provideBiometricManager$biometrics_release`(context)
    )

    private val commandBus = InMemoryCommandBus(
        mapOf(
            AuthenticateBiometricCommand::class.java to AuthenticateBiometricCommandHandler_Factory.newInstance(
                BiometricAuthenticator_Factory.newInstance(repository)
            )
        )
    )

    @Test
    fun `biometrics are available once enrolled`() = runBlocking {
        val queryBus = InMemoryQueryBus(
            mapOf(FindBiometricQuery::class.java to FindBiometricQueryHandler_Factory.newInstance(BiometricFinder_Factory.newInstance(repository)))
        )
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(FrameworkBiometricManager::class.java)).setCanAuthenticate(true)
        assertEquals(Biometric(isAvailable = true), ObserveBiometricUseCase(queryBus)().first())
    }

    @Test
    fun `unlocks only when the prompt succeeds`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = UnlockMasterViewModel_Factory.newInstance(AuthenticateBiometricUseCase(commandBus))

        viewModel.onUnlock("title", "subtitle", activity)
        ShadowLooper.idleMainLooper()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(5, "canceled")
        ShadowLooper.idleMainLooper()
        assertEquals(UnlockMasterEvent.OnUnlockFailed, viewModel.stateFlow.value)

        viewModel.onUnlock("title", "subtitle", activity)
        ShadowLooper.idleMainLooper()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ShadowLooper.idleMainLooper()
        assertEquals(UnlockMasterEvent.OnUnlockSucceeded, viewModel.stateFlow.value)
    }

}
