/*
 * Drives the manual entry screen under Robolectric, with its view model built by the generated
 * factory over an EntriesGraph, and checks that a form without a secret is refused.
 * showManualScreen has to run first: it sets the compose content, and the create lambda stores the
 * view model it builds in viewModel. The test then reads viewModel to submit the form directly,
 * because the Save button is disabled. The refusal is checked in two places: the error message
 * pushed through the shared snackbar dispatcher, and the graph's entry list, which stays empty.
 */
package proton.android.authenticator.features.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.entries.EntriesGraph
import proton.android.authenticator.features.home.manual.R
import proton.android.authenticator.features.home.manual.presentation.HomeManualState
import proton.android.authenticator.features.home.manual.presentation.HomeManualViewModel
import proton.android.authenticator.features.home.manual.presentation.HomeManualViewModel_Factory
import proton.android.authenticator.features.home.manual.ui.HomeManualScreen
import proton.android.authenticator.features.home.manual.usecases.CreateEntryUseCase_Factory
import proton.android.authenticator.features.home.manual.usecases.UpdateEntryUseCase_Factory
import proton.android.authenticator.features.home.master.usecases.ObserveEntryCodesUseCase_Factory
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase
import proton.android.authenticator.shared.common.infrastructure.dispatchers.SnackbarDispatcherImpl
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeType

@RunWith(RobolectricTestRunner::class)
class HomeManualTest {

    @get:Rule
    val compose = createComposeRule()

    /** RFC 6238's SHA1 key ("12345678901234567890") and time, whose 8-digit code is 07081804. */
    private val graph = EntriesGraph(nowMillis = 1_111_111_109_000)

    /**
     * The same instance goes into the view model's snackbar use case, so the test observes exactly
     * the events the screen dispatches.
     */
    private val snackbarDispatcher = SnackbarDispatcherImpl()

    /**
     * Set only inside the create lambda, so reading it before the screen has composed throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HomeManualViewModel

    @After
    fun close() {
        // JUnit makes a new test instance, and so a new graph, for each test; closing that graph's
        // database here keeps one test's database from staying open into the next.
        graph.database.close()
    }

    /** The manual entry screen, its view model made by its committed factory as Hilt makes it for the destination. */
    private fun showManualScreen(onEntryCreated: () -> Unit = {}) {
        compose.setContent {
            // WithViewModels sends the screen's hiltViewModel() request to this lambda, which
            // ignores the requested class, always builds a HomeManualViewModel and records it
            // through also.
            WithViewModels(create = {
                HomeManualViewModel_Factory.newInstance(
                    SavedStateHandle(),
                    graph.getEntryModel,
                    CreateEntryUseCase_Factory.newInstance(graph.commandBus),
                    UpdateEntryUseCase_Factory.newInstance(graph.commandBus),
                    DispatchSnackbarEventUseCase(snackbarDispatcher)
                ).also { viewModel = it }
            }) {
                Theme(themeType = ThemeType.Dark) {
                    HomeManualScreen(
                        snackbarHostState = SnackbarHostState(),
                        onNavigationClick = {},
                        onEntryCreated = onEntryCreated,
                        onEntryUpdated = {}
                    )
                }
            }
        }
    }

    @Test
    fun `a form without a secret cannot be saved, and is refused with its message when sent`() = runBlocking {
        showManualScreen()

        // Only the title is filled in, so the secret stays blank; that blank secret is what keeps
        // Save disabled in the next check.
        compose.onNodeWithText("Title").performTextInput("No secret")
        compose.onNodeWithText("Save").assertIsNotEnabled()
        // Save cannot be clicked, so the form model is submitted straight to the view model on the
        // UI thread once Compose is idle; the cast expects the state to be Ready and throws
        // ClassCastException otherwise.
        compose.runOnIdle { viewModel.onSubmitForm((viewModel.stateFlow.value as HomeManualState.Ready).formModel) }

        // first() suspends until the dispatcher emits; withTimeout turns a missing event into a
        // TimeoutCancellationException after 5 s instead of hanging the test.
        val snackbarEvent = withTimeout(5_000) { snackbarDispatcher.observe().first() }
        assertEquals(R.string.home_manual_snackbar_message_create_error, snackbarEvent.messageResId)
        // The refused submit also wrote nothing: the graph still holds no entries.
        assertTrue(graph.observeEntryModels().first().isEmpty())
    }

}
