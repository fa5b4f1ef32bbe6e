/*
 * Runs DeviceMigrationActivity under Robolectric. The start button leads to a biometric prompt,
 * which the shadow grants, and the screen then starts EdmQrCaptureActivity for a result. Answering
 * with RESULT_ENTER_CODE switches the screen to the code step. After recreate the test checks that
 * the step is still shown and that no new scanner request was made.
 */
package proton.android.authenticator.app

import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import me.proton.core.devicemigration.presentation.DeviceMigrationActivity
import me.proton.core.devicemigration.presentation.qr.EdmQrCaptureActivity
import me.proton.core.domain.entity.UserId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** Signing another device in: the typed-code step the user chose from the scanner stays when the screen is made again. */
class DeviceMigrationStartTest : StartedApp() {

    /**
     * An empty compose rule finds the compose content of whichever activity is built in the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun `the code step stays and the scanner does not open again when the screen is made again`() {
        // The biometric manager shadow reports that authentication is possible, so the start step
        // can show a prompt.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val screen = Robolectric.buildActivity(DeviceMigrationActivity::class.java, DeviceMigrationActivity.intent(app, UserId("user-1"))).setup()
        compose.onNode(hasTestTag("start")).performClick()
        compose.shown { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Popping the scanner request here empties Robolectric's queue of started requests, which
        // the final check relies on.
        val scanner = compose.shown { shadowOf(screen.get()).nextStartedActivityForResult }
        assertEquals(EdmQrCaptureActivity::class.java.name, scanner.intent.component?.className)
        // Replies to the scanner request as if the user chose to type the code instead of
        // scanning.
        shadowOf(screen.get()).receiveResult(scanner.intent, EdmQrCaptureActivity.RESULT_ENTER_CODE, null)
        compose.onNode(hasTestTag("code")).assertExists()

        // Recreating rebuilds the activity from its saved state; the code step must come back
        // without the scanner being started again.
        screen.recreate()
        compose.onNode(hasTestTag("code")).assertExists()
        // nextStartedActivityForResult removes and returns the next request; null means recreate
        // started no scanner.
        assertNull(shadowOf(screen.get()).nextStartedActivityForResult)
    }
}
