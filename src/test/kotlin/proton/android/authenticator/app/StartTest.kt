/*
 * Starts App under Robolectric on a phone-sized screen with native graphics, after writing a
 * backup preference as if left by an earlier run and letting biometrics authenticate. The first
 * test walks through onboarding to home and checks the log file and the backup periodic work. It
 * then sends the process to the background and back to see the unlock screen hide home, and
 * relaunches MainActivity to see unlock again. The second test builds four app workers through a
 * factory that fails unless the app's WorkManager factory builds them. The helpers wait for text,
 * click it, answer the biometric prompt, and print and draw the first screen.
 */
package proton.android.authenticator.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.testing.TestListenableWorkerBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import proton.android.authenticator.app.ui.MainActivity
import proton.android.authenticator.app.workers.BackupWorker
import proton.android.authenticator.app.workers.KeyWorker
import proton.android.authenticator.app.workers.SessionExpiredWorker
import proton.android.authenticator.app.workers.SyncWorker
import proton.android.authenticator.features.home.master.R as homeR
import proton.android.authenticator.features.onboarding.biometrics.R as biometricsR
import proton.android.authenticator.features.onboarding.master.R as onboardingR
import proton.android.authenticator.features.unlock.master.R as unlockR
import proton.android.authenticator.proto.preferences.backups.BackupPreferences
import proton.android.authenticator.shared.ui.R as uiR

/**
 * The start: the host creates App from the manifest, the start creates the manifest's startup provider (its
 * initializers run, as on a device's process start; [ProcessStart]), then MainActivity, on a phone-sized screen. The
 * first start shows onboarding; its first screen is printed and drawn into target/start.png (README's start command).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartTest : StartedApp() {

    /**
     * An empty compose rule finds the compose content of the MainActivity that each scenario
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun `a first start runs the initializers and shows onboarding, the next one home, and the lock hides the codes`() {
        // Home's empty-state action text is the marker that the home screen is shown.
        val home = app.getString(homeR.string.home_empty_action_primary)
        // Backups turned on in an earlier run.
        File(app.filesDir, "datastore/backup_preferences.pb").apply { parentFile!!.mkdirs() }.outputStream()
            .use(BackupPreferences.newBuilder().setIsBackupEnabled(true).build()::writeTo)
        // Biometrics must report that they can authenticate, so onboarding can turn them on and
        // the unlock screen can prompt.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // Runs the initializers after the preference file is written, so they read backups as on.
        ProcessStart.start(app)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText(app.getString(onboardingR.string.onboarding_master_action))
            // Prints and saves the first onboarding screen once its action text has appeared.
            showFirstScreen(scenario)
            compose.clickWhenShown(app.getString(onboardingR.string.onboarding_master_action))
            compose.clickWhenShown(app.getString(uiR.string.action_skip))
            compose.clickWhenShown(app.getString(biometricsR.string.onboarding_biometrics_action_enable_biometrics))
            compose.authenticate()
            compose.waitForText(home)

            // More than one line in the log file shows that the logging set up at start has been
            // writing.
            assertTrue(File(app.cacheDir, "logs/authenticator.log").readLines().size > 1)
            // The backup preference written at the start must lead to an enqueued unique periodic
            // backup work; any state that is not finished counts.
            compose.waitUntil(TIMEOUT_MILLIS) {
                WorkManager.getInstance(app).getWorkInfosForUniqueWork("BackupPeriodicWork").get().any { info -> !info.state.isFinished }
            }

            // The process goes to the background (ProcessLifecycleOwner tells of it after its delay) and back.
            scenario.moveToState(Lifecycle.State.CREATED)
            // One second is longer than ProcessLifecycleOwner's 700 ms stop delay, so the
            // background event fires.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            scenario.moveToState(Lifecycle.State.RESUMED)
            compose.waitForText(app.getString(unlockR.string.unlock_screen_title))
            // While the unlock screen is up, no home text may be in the tree.
            assertTrue(compose.onAllNodes(hasText(home)).fetchSemanticsNodes().isEmpty())
            compose.authenticate()
            compose.waitForText(home)
        }
        // Idling after the scenario closes lets the delayed stop fire, so the next launch starts
        // locked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(app.getString(unlockR.string.unlock_screen_title))
            compose.authenticate()
            compose.waitForText(home)
        }
    }

    @Test
    fun `the workers the initializers enqueue are built by the Hilt worker factory`() {
        // The worker factory the app configures WorkManager with.
        val workManagerFactory = app.workManagerConfiguration.workerFactory
        // Turns a null from the app's factory into a failure that names the class, so the builder
        // cannot quietly create the worker some other way.
        val hiltOnly = object : WorkerFactory() {
            override fun createWorker(context: android.content.Context, workerClassName: String, params: androidx.work.WorkerParameters) =
                workManagerFactory.createWorker(context, workerClassName, params) ?: error("$workerClassName not built by Hilt")
        }
        listOf(KeyWorker::class.java, SyncWorker::class.java, BackupWorker::class.java, SessionExpiredWorker::class.java)
            .forEach { workerClass ->
                val worker = TestListenableWorkerBuilder.from(app, workerClass).setWorkerFactory(hiltOnly).build()
                // The built worker must be exactly the requested class.
                assertSame(workerClass, worker.javaClass)
            }
    }

    /**
     * Prints every text of the first screen and draws its window into a PNG file.
     */
    private fun showFirstScreen(scenario: ActivityScenario<MainActivity>) {
        val texts = mutableListOf<String>()
        // Walks the semantics tree depth first and collects every Text value in the order it finds
        // them.
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { text -> texts += text.text }
            node.children.forEach(::collect)
        }
        // useUnmergedTree keeps each text on its own node instead of merging it into a parent's.
        collect(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("[start] first screen: " + texts.joinToString(" | "))

        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // An ARGB_8888 bitmap the size of the decor view; the NATIVE graphics mode lets the
            // draw render real pixels.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target folder must already
            // exist for the stream to open; PNG ignores the quality value of 100.
            File("target/start.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        println("[start] first screen drawn into target/start.png")
    }

    /**
     * Waits up to TIMEOUT_MILLIS for any node with the text; waitUntil throws when the time runs
     * out.
     */
    private fun ComposeTestRule.waitForText(text: String) = waitUntil(TIMEOUT_MILLIS) {
        onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The biometric prompt is shown from the main looper, which only the compose rule's idling runs. */
    private fun ComposeTestRule.authenticate() {
        // Each check idles first and then looks for a current prompt; the wait throws if none
        // appears within TIMEOUT_MILLIS.
        waitUntil(TIMEOUT_MILLIS) {
            waitForIdle()
            ShadowBiometricPrompt.getCurrentPrompt() != null
        }
        // Completes the shown prompt as a successful authentication.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    private fun ComposeTestRule.clickWhenShown(text: String) {
        waitForText(text)
        // Clicks the first match, since more than one node may carry the same text.
        onAllNodes(hasText(text))[0].performClick()
    }

    companion object {

        /**
         * Ten seconds, the bound for every wait in this class.
         */
        private const val TIMEOUT_MILLIS = 10_000L

    }

}
