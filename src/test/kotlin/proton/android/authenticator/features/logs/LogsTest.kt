/*
 * Checks that a line logged before the logs screen exists is shown once the screen opens. It gives
 * the test application a component so LoggerInitializer can fetch its config and file provider,
 * starts the logger, writes one info line, then builds the logs path by hand: file repository,
 * finder, query handler, query bus, use case and view model. The screen gets that view model
 * through a view model store owner and the test polls the UI until the line appears.
 */
package proton.android.authenticator.features.logs

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import dagger.hilt.internal.GeneratedComponent
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import proton.android.authenticator.app.configs.AuthenticatorAppConfig
import proton.android.authenticator.business.logs.application.find.FindLogsQuery
import proton.android.authenticator.business.logs.application.find.FindLogsQueryHandler_Factory
import proton.android.authenticator.business.logs.application.find.LogsFinder_Factory
import proton.android.authenticator.business.logs.infrastructure.CacheFileLogsRepository_Factory
import proton.android.authenticator.features.logs.master.presentation.LogsMasterViewModel_Factory
import proton.android.authenticator.features.logs.master.ui.LogsMasterScreen
import proton.android.authenticator.features.logs.master.usecases.ObserveLogsUseCase
import proton.android.authenticator.features.settings.TestEntryPointsApplication
import proton.android.authenticator.features.settings.viewModelStoreOwnerOf
import proton.android.authenticator.initializers.LoggerInitializer
import proton.android.authenticator.shared.common.domain.configs.AppConfig
import proton.android.authenticator.shared.common.domain.logs.LogsFileProvider
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Robolectric runs the test with TestEntryPointsApplication, whose component field stands in for
 * the generated one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestEntryPointsApplication::class)
class LogsTest {

    /**
     * Launches a ComponentActivity, whose application is the configured test application.
     */
    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Read on each use from the running activity and cast to the test application.
     */
    private val application get() = composeRule.activity.application as TestEntryPointsApplication

    @Test
    fun `the logs screen shows a line logged before it opened`() {
        // LoggerInitializer reads its dependencies from this component, so it must be set before
        // create is called.
        application.component = object : LoggerInitializer.LoggerInitializerDependencies, GeneratedComponent {
            override fun appConfig(): AppConfig = AuthenticatorAppConfig()
            override fun logsFileProvider(): LogsFileProvider = LogsFileProvider()
        }
        // Started before the log call, so that line is written by the configured logger.
        LoggerInitializer().create(application)
        AuthenticatorLogger.i("LogsTest", "written before the screen opened")

        // Built with its own config and file provider instances; the text check below passes only
        // if it reads the file the logger writes.
        val repository = CacheFileLogsRepository_Factory.newInstance(
            application, AuthenticatorAppConfig(), AppDispatchersImpl(), LogsFileProvider()
        )
        val queryBus = InMemoryQueryBus(
            mapOf(FindLogsQuery::class.java to FindLogsQueryHandler_Factory.newInstance(LogsFinder_Factory.newInstance(repository)))
        )
        // The view model gets its logs only through the query bus above, so the screen shows what
        // the repository reads.
        val viewModel = LogsMasterViewModel_Factory.newInstance(ObserveLogsUseCase(queryBus))

        composeRule.setContent {
            // The screen looks up its view model from this owner, which hands back the one built
            // above.
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwnerOf(viewModel)) {
                LogsMasterScreen(onNavigationClick = {})
            }
        }

        // Reading the logs is asynchronous, so the check polls for up to 5 seconds; a substring
        // match ignores whatever surrounds priority, tag and message on the line.
        composeRule.waitUntil(timeoutMillis = 5_000) {
            composeRule.onAllNodes(androidx.compose.ui.test.hasText("I/LogsTest: written before the screen opened", substring = true))
                .fetchSemanticsNodes().isNotEmpty()
        }
        // Confirms the node is still present after the wait.
        composeRule.onNodeWithText("I/LogsTest: written before the screen opened", substring = true).assertExists()
    }

}
