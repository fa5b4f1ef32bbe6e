/*
 * Turns the LoginTwoStep toggle on at the server before the initializers run, and waits until a
 * toggle fetch work has succeeded. It then starts the sign-in flow through MainActivity's view
 * model. The test passes when the first login activity started is LoginTwoStepActivity.
 */
package proton.android.authenticator.app

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkInfo
import androidx.work.WorkManager
import me.proton.core.auth.presentation.ui.LoginTwoStepActivity
import me.proton.core.featureflag.data.remote.worker.FetchUnleashTogglesWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import proton.android.authenticator.app.presentation.MainViewModel
import proton.android.authenticator.app.ui.MainActivity
import proton.android.authenticator.navigation.domain.flows.NavigationFlow

/** The rollout toggles are fetched from the start of the app: a toggle on at the API reads on. */
class FeatureFlagStartTest : StartedApp() {

    @Test
    fun `the two-step sign-in toggle on at the API makes sign-in start in two steps`() {
        // The toggle is set before the start, so the first fetch the initializers trigger already
        // reads it as on.
        server.events().setToggle(null, "LoginTwoStep", true)
        ProcessStart.start()
        // A succeeded fetch work means the toggle value is in the app before sign-in reads it.
        waitFor {
            WorkManager.getInstance(app).getWorkInfosByTag(FetchUnleashTogglesWorker::class.java.name).get()
                .firstOrNull { info -> info.state == WorkInfo.State.SUCCEEDED }
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                ViewModelProvider(activity)[MainViewModel::class.java].onLaunchNavigationFlow(NavigationFlow.SignIn)
            }
            // Drains the started activities in order up to the first whose class name contains
            // Login, skipping any other screens started before it.
            val started = waitFor {
                generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { intent -> intent.component?.className?.contains("Login") == true }
            }
            // The login screen that opens must be the two-step one.
            assertEquals(LoginTwoStepActivity::class.java.name, started.component?.className)
        }
    }
}
