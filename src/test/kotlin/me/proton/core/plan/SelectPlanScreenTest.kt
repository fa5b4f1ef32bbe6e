/*
 * Seeds three plans on an ApiServer and points the app's environment at it through system
 * properties. It then installs AndroidKeyStoreProvider, starts a test WorkManager and builds the
 * app's Hilt singleton component on TestEntryPointsApplication. Next it launches
 * DynamicSelectPlanActivity and polls the window's view tree for DynamicPlanView titles. tearDown
 * closes the server and clears both properties, so they do not carry over to later tests in the
 * same JVM.
 */
package me.proton.core.plan

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import dagger.hilt.android.internal.modules.ApplicationContextModule
import me.proton.core.plan.presentation.ui.DynamicSelectPlanActivity
import me.proton.core.plan.presentation.view.DynamicPlanView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import proton.android.authenticator.app.DaggerApp_HiltComponents_SingletonC
import proton.android.authenticator.features.settings.TestEntryPointsApplication
import stubs.apiserver.ApiServer
import stubs.apiserver.PlanRoutes
import stubs.keystore.AndroidKeyStoreProvider

/** Sign-up's plan screen as the app's Hilt component builds it, over the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestEntryPointsApplication::class)
class SelectPlanScreenTest {

    /**
     * Started when the test object is built, so it is running before the test seeds plans and sets
     * the base URL.
     */
    private val server = ApiServer.start(0)

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("environment.baseUrl")
        System.clearProperty("environment.useDefaultPins")
    }

    /**
     * Depth-first walk in child order. A DynamicPlanView is returned as is, without looking inside
     * it, and any other leaf view adds nothing.
     */
    private fun View.plans(): List<DynamicPlanView> = when (this) {
        is DynamicPlanView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).plans() }
        else -> emptyList()
    }

    @Test
    fun signUpListsOnlyTheFreePlanWhileTheAppTurnsPaidPlansOff() {
        PlanRoutes.of(server).run {
            addPlan(null, "Free", 0, 1, "USD", 0, null)
            addPlan(PlansTest.PLUS, "Authenticator Plus", 1, 12, "USD", 4788, PlansTest.PRODUCT)
            // A second paid plan, so the assertion shows that every paid plan is hidden, not just
            // Plus.
            addPlan("bundle2022", "Bundle", 2, 12, "USD", 11988, "giapbundle_12_renewing")
        }
        // Both properties are set before the component is built and the activity is launched.
        System.setProperty("environment.baseUrl", server.baseUrl())
        System.setProperty("environment.useDefaultPins", "false")
        AndroidKeyStoreProvider.install()
        val application = ApplicationProvider.getApplicationContext<TestEntryPointsApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(application)
        // The component is assigned before launch, so the activity is built from this graph.
        application.component = DaggerApp_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(application)).build()

        ActivityScenario.launch(DynamicSelectPlanActivity::class.java).use { scenario ->
            var shown = emptyList<String>()
            // Up to 600 passes, each idling the main looper and then reading the titles. Each
            // empty read sleeps 50 ms, so at most 30 s is spent sleeping. repeat does not stop
            // early, so the assertion uses the last read.
            repeat(600) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { shown = it.window.decorView.plans().map { plan -> plan.title.toString() } }
                if (shown.isEmpty()) Thread.sleep(50)
            }
            // Only the free plan appears, although two paid plans were seeded.
            assertEquals(listOf("Free"), shown)
        }
    }
}
