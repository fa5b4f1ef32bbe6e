package proton.android.authenticator.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.testing.TestListenableWorkerBuilder
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import proton.android.authenticator.app.ui.MainActivity
import proton.android.authenticator.features.home.master.R as homeR
import proton.android.authenticator.features.onboarding.biometrics.R as biometricsR
import proton.android.authenticator.features.onboarding.master.R as onboardingR
import proton.android.authenticator.shared.ui.R as uiR
import proton.android.authenticator.app.workers.BackupWorker
import proton.android.authenticator.app.workers.KeyWorker
import proton.android.authenticator.app.workers.SessionExpiredWorker
import proton.android.authenticator.app.workers.SyncWorker
import stubs.apiserver.ApiServer
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The start: the host creates App from the manifest (its initializers run), then MainActivity, on a phone-sized
 * screen. The first start shows onboarding; its first screen is printed and drawn into target/start.png (README's
 * start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
class StartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun `a first start shows onboarding and the next one home`() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText(app.getString(onboardingR.string.onboarding_master_action))
            showFirstScreen(scenario)
            compose.clickWhenShown(app.getString(onboardingR.string.onboarding_master_action))
            compose.clickWhenShown(app.getString(uiR.string.action_skip))
            compose.waitForText(app.getString(biometricsR.string.onboarding_biometrics_title))
            compose.clickWhenShown(app.getString(uiR.string.action_skip))
            compose.waitForText(app.getString(homeR.string.home_empty_action_primary))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(app.getString(homeR.string.home_empty_action_primary))
        }
    }

    @Test
    fun `the workers the initializers enqueue are built by the Hilt worker factory`() {
        val workManagerFactory = WorkManager.getInstance(app).configuration.workerFactory
        val hiltOnly = object : WorkerFactory() {
            override fun createWorker(context: android.content.Context, workerClassName: String, params: androidx.work.WorkerParameters) =
                workManagerFactory.createWorker(context, workerClassName, params) ?: error("$workerClassName not built by Hilt")
        }
        listOf(KeyWorker::class.java, SyncWorker::class.java, BackupWorker::class.java, SessionExpiredWorker::class.java)
            .forEach { workerClass ->
                val worker = TestListenableWorkerBuilder.from(app, workerClass).setWorkerFactory(hiltOnly).build()
                assertSame(workerClass, worker.javaClass)
            }
    }

    private fun showFirstScreen(scenario: ActivityScenario<MainActivity>) {
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { text -> texts += text.text }
            node.children.forEach(::collect)
        }
        collect(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("[start] first screen: " + texts.joinToString(" | "))

        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        println("[start] first screen drawn into target/start.png")
    }

    private fun ComposeTestRule.waitForText(text: String) = waitUntil(TIMEOUT_MILLIS) {
        onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun ComposeTestRule.clickWhenShown(text: String) {
        waitForText(text)
        onAllNodes(hasText(text))[0].performClick()
    }

    companion object {

        private const val TIMEOUT_MILLIS = 10_000L

        private lateinit var server: ApiServer

        // Before the host creates App: its initializers reach the API and the device key store.
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            AndroidKeyStoreProvider.install()
            server = ApiServer.start(0)
            System.setProperty("environment.baseUrl", server.baseUrl())
            System.setProperty("environment.useDefaultPins", "false")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = server.close()

    }

}
