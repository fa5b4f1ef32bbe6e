/*
 * Exercises the home list and the manual entry screen together under Robolectric, with every view
 * model built by its generated factory over one EntriesGraph per test. create picks a view model
 * by the requested class, and showScreens switches between the two screens through the showsHome
 * state. entry seeds rows through the same create use case that the manual view model uses. The
 * graph's work posts results back to the main thread, so each check waits with
 * waitUntilLooperIdle, which idles the Robolectric main looper between polls. The tests cover
 * creating an entry from the form, filtering by search, and deleting with undo.
 */
package proton.android.authenticator.features.home

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.entries.EntriesGraph
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.features.home.manual.presentation.HomeManualViewModel
import proton.android.authenticator.features.home.manual.presentation.HomeManualViewModel_Factory
import proton.android.authenticator.features.home.manual.ui.HomeManualScreen
import proton.android.authenticator.features.home.manual.usecases.UpdateEntryUseCase_Factory
import proton.android.authenticator.features.home.master.R
import proton.android.authenticator.features.home.master.presentation.HomeMasterViewModel_Factory
import proton.android.authenticator.features.home.master.ui.HomeScreen
import proton.android.authenticator.features.home.master.usecases.DeleteEntryUseCase_Factory
import proton.android.authenticator.features.home.master.usecases.ObserveEntryCodesUseCase_Factory
import proton.android.authenticator.features.home.master.usecases.RestoreEntryUseCase_Factory
import proton.android.authenticator.features.home.master.usecases.SortEntriesUseCase_Factory
import proton.android.authenticator.features.shared.entries.usecases.SyncEntriesModelsUseCase_Factory
import proton.android.authenticator.features.shared.keys.usecases.GetKeyUseCase_Factory
import proton.android.authenticator.features.shared.usecases.clipboards.CopyToClipboardUseCase_Factory
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase
import proton.android.authenticator.shared.common.infrastructure.dispatchers.SnackbarDispatcherImpl
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeType
import proton.android.authenticator.features.home.manual.usecases.CreateEntryUseCase_Factory as ManualCreateEntryUseCase_Factory

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val compose = createComposeRule()

    /** RFC 6238's time 1111111109, whose 8-digit SHA1 code is 07081804. */
    private val graph = EntriesGraph(nowMillis = 1_111_111_109_000)

    /**
     * Shared with the view models' snackbar use cases, so a test can read the events the screens
     * dispatch.
     */
    private val snackbarDispatcher = SnackbarDispatcherImpl()

    /**
     * One instance serves both the manual view model and entry(), so seeded entries and
     * form-created entries go through the same command bus.
     */
    private val createEntry = ManualCreateEntryUseCase_Factory.newInstance(graph.commandBus)

    @After
    fun close() {
        // Closes this test instance's database after each test.
        graph.database.close()
    }

    /** The screens' view models, made by their committed factories over the graph. */
    private fun create(modelClass: Class<*>): ViewModel = when (modelClass) {
        // Only HomeManualViewModel is matched by class; every other request gets the home master
        // view model. The home view model's sync use case shares one ObserveUserUseCase with its
        // key lookup. It also takes graph.timeProvider, so home shows codes for the graph's
        // nowMillis rather than the wall clock, which is what lets the first test expect a fixed
        // code.
        HomeManualViewModel::class.java -> HomeManualViewModel_Factory.newInstance(
            SavedStateHandle(),
            graph.getEntryModel,
            createEntry,
            UpdateEntryUseCase_Factory.newInstance(graph.commandBus),
            DispatchSnackbarEventUseCase(snackbarDispatcher)
        )

        else -> HomeMasterViewModel_Factory.newInstance(
            graph.observeEntryModels,
            ObserveEntryCodesUseCase_Factory.newInstance(graph.queryBus),
            ObserveSettingsUseCase(graph.queryBus),
            CopyToClipboardUseCase_Factory.newInstance(ApplicationProvider.getApplicationContext<Context>()),
            DeleteEntryUseCase_Factory.newInstance(graph.commandBus),
            DispatchSnackbarEventUseCase(snackbarDispatcher),
            RestoreEntryUseCase_Factory.newInstance(graph.commandBus),
            SortEntriesUseCase_Factory.newInstance(graph.commandBus),
            ObserveUserUseCase(graph.queryBus).let { observeUser ->
                SyncEntriesModelsUseCase_Factory.newInstance(graph.commandBus, GetKeyUseCase_Factory.newInstance(graph.queryBus, observeUser), observeUser)
            },
            graph.timeProvider
        )
    }

    /**
     * This is Compose state, so flipping it from onEntryCreated, or from a test before
     * showScreens, recomposes the content into the other screen; it starts out on home.
     */
    private var showsHome by mutableStateOf(true)

    /** Home, or the manual entry screen until it has created its entry (as the home graph leads between them). */
    private fun showScreens() = compose.setContent {
        // Passing ::create lets both screens obtain their view models from the same when-based
        // factory.
        WithViewModels(create = ::create) {
            Theme(themeType = ThemeType.Dark) {
                // Nothing switches from home to the manual screen here, because onOpenManual does
                // nothing; only a test can set showsHome to false.
                if (showsHome) {
                    HomeScreen(
                        snackbarHostState = SnackbarHostState(),
                        onOpenManual = {},
                        onOpenSettings = {},
                        onOpenScan = {},
                        onOpenImports = {},
                        onOpenSync = {},
                        onEntriesRearranged = {}
                    )
                } else {
                    // When the manual screen reports its entry created, showsHome turns true and
                    // home replaces it.
                    HomeManualScreen(
                        snackbarHostState = SnackbarHostState(),
                        onNavigationClick = {},
                        onEntryCreated = { showsHome = true },
                        onEntryUpdated = {}
                    )
                }
            }
        }
    }

    /**
     * Returns a Boolean instead of asserting, so it can be polled inside waitUntilLooperIdle.
     * hasText by default needs the whole text to be equal, so "Mail" would not match a longer
     * label.
     */
    private fun SemanticsNodeInteractionsProvider.shows(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Seeds a TOTP entry with the SHA1 algorithm and a fixed secret straight through the use case,
     * skipping the UI; runBlocking makes the write finish before the test goes on.
     */
    private fun entry(name: String, issuer: String) = runBlocking {
        createEntry(EntryParams(name, "JBSWY3DPEHPK3PXP", issuer, 30, 6, EntryAlgorithm.SHA1, EntryType.TOTP))
    }

    @Test
    fun `an entry typed into the manual form shows on home with the code of the RFC 6238 vector`() {
        // Set before showScreens so that the first composition is the manual screen rather than
        // home.
        showsHome = false
        showScreens()

        compose.onNodeWithText("Title").performTextInput("RFC 6238")
        compose.onNodeWithText("Issuer").performTextInput("Example")
        compose.onNodeWithText("Secret").performTextInput("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ")
        compose.onNodeWithText("Advanced options").performClick()
        // The digit count sits under Advanced options; performScrollTo brings the "8" choice into
        // view before the click, which gives the 8-digit code expected below.
        compose.onNodeWithText("8").performScrollTo().performClick()
        // Saving creates the entry, and onEntryCreated then switches the content back to home.
        compose.onNodeWithText("Save").performClick()

        // Home shows the 8 digits in two groups of four, so the 07081804 code is looked for as
        // "0708 1804".
        compose.waitUntilLooperIdle { compose.shows("0708 1804") }
        compose.onNodeWithText("Example").assertExists()
        compose.onNodeWithText("RFC 6238").assertExists()
    }

    @Test
    fun `search narrows the list to the entries whose name or issuer matches`() {
        // "git" matches the first entry by its issuer and the second by its name, but neither
        // field of the third. Since "GitHub" starts with a capital, the search has to ignore case
        // and look at both name and issuer.
        entry(name = "me@work", issuer = "GitHub")
        entry(name = "github-bot", issuer = "Slack")
        entry(name = "me@home", issuer = "Mail")
        showScreens()
        // Waits until the seeded entries are listed, Mail among them, before typing, so the filter
        // runs over the full list.
        compose.waitUntilLooperIdle { compose.shows("Mail") }

        // The search field is taken to be the only node with a set-text action; onNode fails when
        // several nodes match.
        compose.onNode(hasSetTextAction()).performTextInput("git")
        // Waits until the entry whose name and issuer both miss "git" has left the list.
        compose.waitUntilLooperIdle { !compose.shows("Mail") }
        compose.onNodeWithText("GitHub").assertExists()
        compose.onNodeWithText("github-bot").assertExists()

        // performTextReplacement replaces "git" instead of appending to it, so no entry matches
        // and the empty-search message appears.
        compose.onNode(hasSetTextAction()).performTextReplacement("none of them")
        compose.waitUntilLooperIdle { compose.shows("No results") }
    }

    @Test
    fun `a deleted entry leaves the list and its snackbar's undo brings it back`() = runBlocking {
        entry(name = "me@work", issuer = "GitHub")
        showScreens()
        // Waits for the seeded entry before deleting it, because it reaches the list through the
        // looper.
        compose.waitUntilLooperIdle { compose.shows("GitHub") }

        // With a single entry there is one Delete button; deleting it leaves the list in its empty
        // state.
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.waitUntilLooperIdle { compose.shows("No codes yet") }
        // Reads the deletion's event straight off the dispatcher; its action carries the undo.
        val snackbarEvent = withTimeout(5_000) { snackbarDispatcher.observe().first() }
        assertEquals(R.string.home_snackbar_message_entry_deleted, snackbarEvent.messageResId)

        // Runs the undo action directly, and the test waits for the entry to reappear on home.
        snackbarEvent.action!!.onAction()
        compose.waitUntilLooperIdle { compose.shows("GitHub") }
    }

}
