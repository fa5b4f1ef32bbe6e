/*
 * Launches the sign-up and human-verification activities under Robolectric, injected from the
 * app's Hilt component through the AppGraph application. The server, the key store provider and
 * the environment properties are set up once per class, before any activity is launched. Tests act
 * like a user: they set input texts, click buttons, send key and touch events, and select tabs and
 * menu items. After each action they poll with waitFor, which idles the main looper until the next
 * fragment, dialog or state appears. Fragments are found in the content container or, for nested
 * ones, in the parent fragment's child manager.
 */
package me.proton.core.auth.signup

import android.app.Application
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.ui.signup.ChoosePasswordFragment
import me.proton.core.auth.presentation.ui.signup.PrivacyPolicyDialogFragment
import me.proton.core.auth.presentation.ui.signup.RecoveryMethodFragment
import me.proton.core.auth.presentation.ui.signup.RecoverySMSFragment
import me.proton.core.auth.presentation.ui.signup.SignupActivity
import me.proton.core.country.presentation.ui.CountryPickerFragment
import me.proton.core.humanverification.presentation.ui.HumanVerificationActivity
import me.proton.core.humanverification.presentation.ui.hv3.HV3DialogFragment
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.presentation.ui.view.ProtonInputView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import proton.android.authenticator.app.DaggerApp_HiltComponents_SingletonC
import stubs.apiserver.ApiServer
import stubs.keystore.AndroidKeyStoreProvider

/** The sign-up and verification screens, injected by the app's Hilt graph (without the app's startup), on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignupScreensTest.AppGraph::class)
class SignupScreensTest {

    /** An application holding the app's Hilt component, as App does; WorkManager is the test one. */
    class AppGraph : Application(), GeneratedComponentManager<Any> {
        /**
         * The component is built on first request and gets this application as its context module.
         */
        private val component by lazy {
            DaggerApp_HiltComponents_SingletonC.builder().applicationContextModule(ApplicationContextModule(this)).build()
        }

        override fun onCreate() {
            super.onCreate()
            // Sets up the test WorkManager at start so that injected code using WorkManager gets
            // the test instance.
            WorkManagerTestInitHelper.initializeTestWorkManager(this)
        }

        /**
         * Hilt reaches the singleton component through this method of GeneratedComponentManager.
         */
        override fun generatedComponent(): Any = component
    }

    @Test
    fun aTapOnTheCountryFieldOfTheSmsRecoveryOpensTheCountryPicker() = signup { activity ->
        val password = toPasswordStep(activity)
        password.requireView().requireViewById<ProtonInputView>(R.id.passwordInput).text = PASSWORD
        password.requireView().requireViewById<ProtonInputView>(R.id.confirmPasswordInput).text = PASSWORD
        val next = password.requireView().requireViewById<View>(R.id.nextButton)
        // Each round clicks next again while the password step is still resumed, and stops once
        // the recovery fragment has a view.
        val recovery = waitFor {
            if (password.isResumed) next.performClick() // the password rules' report comes a moment after the typing
            activity.current<RecoveryMethodFragment>()?.takeIf { it.view != null }
        }
        // Tab index 1 is the tab that shows the RecoverySMSFragment looked for next.
        recovery.requireView().requireViewById<TabLayout>(R.id.recoveryOptions).getTabAt(1)!!.select()
        val sms = waitFor { recovery.childFragmentManager.fragments.filterIsInstance<RecoverySMSFragment>().firstOrNull()?.takeIf { it.view != null } }

        // The touch events are dispatched through the root view, so the inner input's touch
        // handling runs as it would for a user.
        tap(sms.requireView().requireViewById<View>(R.id.phone_country).requireViewById<View>(me.proton.core.presentation.R.id.input))
        // The picker opens as a child fragment of the SMS fragment, under
        // CountryPickerFragment.TAG.
        waitFor { sms.childFragmentManager.findFragmentByTag(CountryPickerFragment.TAG) }
    }

    @Test
    fun thePasswordStepOpensThePrivacyPolicy() = signup { activity ->
        val password = toPasswordStep(activity)
        val toolbar = password.requireView().requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The item is found by its title text. single throws if no item matches, or more than one
        // does.
        val item = (0 until toolbar.menu.size()).map(toolbar.menu::getItem).single { it.title == activity.getString(R.string.auth_privacy_policy) }
        toolbar.menu.performIdentifierAction(item.itemId, 0)

        // The policy dialog is a child of the password fragment, so it is looked up in that
        // fragment's child manager.
        val policy = waitFor { password.childFragmentManager.findFragmentByTag(PrivacyPolicyDialogFragment.TAG) as? PrivacyPolicyDialogFragment }
        assertTrue(policy.requireDialog().isShowing)
    }

    @Test
    fun theBackKeyOnTheVerificationPageClosesIt() {
        // A cookie-session client, captcha as the only method and a challenge token make up the
        // verification request.
        val details = HumanVerificationDetails(ClientId.CookieSession("a-cookie-session"), listOf("captcha"), "a-challenge")
        val intent = HumanVerificationActivity.intent(ApplicationProvider.getApplicationContext(), details)
        ActivityScenario.launch<HumanVerificationActivity>(intent).use { scenario ->
            lateinit var activity: HumanVerificationActivity
            // onActivity runs its block at once on the main thread, so activity is set before the
            // next line.
            scenario.onActivity { activity = it }
            // Waits until the HV3 dialog fragment has created its dialog.
            val dialog = waitFor { (activity.supportFragmentManager.findFragmentByTag(HV3DialogFragment.TAG) as? HV3DialogFragment)?.dialog }

            // A down event followed by an up event forms one full back-key press.
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            // takeIf turns false into null, so waitFor keeps polling until the activity is
            // finishing.
            waitFor { activity.isFinishing.takeIf { it } }
        }
    }

    private fun signup(block: (SignupActivity) -> Any?) {
        // use closes the scenario, and so destroys the activity, even when block throws.
        ActivityScenario.launch(SignupActivity::class.java).use { scenario ->
            lateinit var activity: SignupActivity
            scenario.onActivity { activity = it }
            block(activity)
        }
    }

    /** The address step as the user fills it: a free username on the stand-in's domain; then the password step. */
    private fun toPasswordStep(activity: SignupActivity): ChoosePasswordFragment {
        // The first fragment with a view in the content container is the address step.
        val address = waitFor { activity.current<Fragment>()?.view }
        // Waits for the domain field to be filled before the username is typed and next is
        // clicked.
        waitFor { address.requireViewById<ProtonInputView>(R.id.domainInput).text?.takeIf { it.isNotEmpty() } }
        address.requireViewById<ProtonInputView>(R.id.usernameInput).text = "newcomer"
        address.requireViewById<View>(R.id.nextButton).performClick()
        return waitFor { activity.current<ChoosePasswordFragment>()?.takeIf { it.view != null } }
    }

    private inline fun <reified T : Fragment> FragmentActivity.current(): T? =
        supportFragmentManager.findFragmentById(android.R.id.content) as? T

    /** A finger's tap at the middle of [view], through the window from its top. */
    private fun tap(view: View) {
        // Window coordinates are used because the events go to the root view.
        val location = IntArray(2).also(view::getLocationInWindow)
        // For example, a view at (100, 200) that is 50 wide and 20 high is tapped at (125, 210).
        val x = location[0] + view.width / 2f
        val y = location[1] + view.height / 2f
        // Down and up share one timestamp and have meta state 0.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // Runs the work that the tap posted before the caller checks for its effect.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Polls for up to 30 seconds by wall clock. Each round idles the main looper, returns the
     * first non-null value from get, and otherwise sleeps 10 ms. At the deadline error() throws
     * IllegalStateException.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(10)
        }
        error("Not shown in time")
    }

    companion object {
        private const val PASSWORD = "a long enough password"
        /**
         * Set in startStandIns before any test runs, and closed once after all tests.
         */
        private lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // The key store provider is installed before any activity can touch keys.
            AndroidKeyStoreProvider.install()
            server = ApiServer.start(0)
            // The environment properties are set before any activity is launched, so the app's
            // graph is built with the local server's URLs.
            System.setProperty("environment.baseUrl", server.baseUrl())
            System.setProperty("environment.useDefaultPins", "false")
            System.setProperty("environment.hv3Url", server.baseUrl() + "hv")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            // Clears only hv3Url before the server is closed.
            System.clearProperty("environment.hv3Url")
            server.close()
        }
    }
}
