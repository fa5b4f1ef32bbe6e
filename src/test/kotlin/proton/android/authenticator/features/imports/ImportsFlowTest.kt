/*
 * Drives import screens from picking a prepared file to the final dialog, with one ImportsGraph
 * per test that turns bytes into the Uri to pick and reads back stored entries. showImport keeps
 * the current destination in Compose state. Each screen's callbacks replace that destination, and
 * the view model factory reads the same state to build the next screen's view model with matching
 * SavedStateHandle arguments. A fake registry answers every launch with the given file.
 * waitForText idles the main looper while polling for each expected text.
 */
package proton.android.authenticator.features.imports

import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.entries.application.importall.ImportType
import proton.android.authenticator.features.home.WithViewModels
import proton.android.authenticator.features.home.waitUntilLooperIdle
import proton.android.authenticator.features.imports.completion.presentation.ImportsCompletionViewModel
import proton.android.authenticator.features.imports.completion.presentation.ImportsCompletionViewModel_Factory
import proton.android.authenticator.features.imports.completion.ui.ImportsCompletionScreen
import proton.android.authenticator.features.imports.errors.presentation.ImportsErrorViewModel_Factory
import proton.android.authenticator.features.imports.errors.ui.ImportsErrorScreen
import proton.android.authenticator.features.imports.onboarding.presentation.ImportOnboardingViewModel
import proton.android.authenticator.features.imports.onboarding.ui.ImportsOnboardingScreen
import proton.android.authenticator.features.imports.passwords.presentation.ImportsPasswordViewModel
import proton.android.authenticator.features.imports.passwords.ui.ImportsPasswordScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeType

/**
 * The import screens as the graphs chain them: the instructions and file pick of an app's export, then the password
 * screen, the completion dialog or the error dialog, each with its view model made as Hilt makes it for the
 * destination.
 */
@RunWith(RobolectricTestRunner::class)
class ImportsFlowTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Each test instance gets its own graph, and its entries database is closed after the test.
     */
    private val graph = ImportsGraph()

    @After
    fun close() {
        graph.entries.database.close()
    }

    /**
     * Holds the arguments each later screen is opened with; a null destination means the
     * onboarding screen.
     */
    private sealed interface Destination {
        /**
         * importType stays the Int the onboarding callback reports and goes unchanged into the
         * password view model's handle.
         */
        data class Password(val uri: String, val importType: Int) : Destination
        data class Completion(val importedEntriesCount: Int) : Destination
        data class Error(val errorReason: Int) : Destination
    }

    /** Shows the import onboarding of [importType], where the file picker hands back [file]. */
    private fun showImport(importType: ImportType, file: Uri) {
        // Local to this call and captured by both the factory and the callbacks, so one assignment
        // both recomposes into the new screen and tells the factory which arguments to use.
        var destination by mutableStateOf<Destination?>(null)
        val filePicker = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                // Every launch gets the same file Uri back at once, whatever its contract.
                override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                    dispatchResult(requestCode, file)
                }
            }
        }
        compose.setContent {
            // A screen asks for its view model only after a callback has set destination, so the
            // casts below find the matching case; with any other destination they throw.
            WithViewModels(create = { modelClass ->
                when (modelClass) {
                    // The onboarding view model is built directly, with the import type's ordinal
                    // stored under "importType".
                    ImportOnboardingViewModel::class.java ->
                        ImportOnboardingViewModel(SavedStateHandle(mapOf("importType" to importType.ordinal)), graph.importEntries)
                    // Reached only after onOpenPassword has set a Password destination, whose uri
                    // and type become the handle's entries.
                    ImportsPasswordViewModel::class.java -> (destination as Destination.Password).let { password ->
                        ImportsPasswordViewModel(SavedStateHandle(mapOf("uri" to password.uri, "importType" to password.importType)), graph.importEntries)
                    }
                    // The completion and error view models come from their generated factories,
                    // each given its one argument under its key; any class not matched above gets
                    // the error view model.
                    ImportsCompletionViewModel::class.java ->
                        ImportsCompletionViewModel_Factory.newInstance(
                            SavedStateHandle(mapOf("importedEntriesCount" to (destination as Destination.Completion).importedEntriesCount))
                        )
                    else -> ImportsErrorViewModel_Factory.newInstance(
                        SavedStateHandle(mapOf("errorReason" to (destination as Destination.Error).errorReason))
                    )
                }
            }) {
                // Provided inside WithViewModels, so the launchers of every destination see the
                // fake picker.
                CompositionLocalProvider(LocalActivityResultRegistryOwner provides filePicker) {
                    Theme(themeType = ThemeType.Dark) {
                        // Reading destination here makes the content recompose on each assignment,
                        // which swaps the screen.
                        when (val current = destination) {
                            // Onboarding can lead to the password screen, or straight to
                            // completion or error when no password is asked for.
                            null -> ImportsOnboardingScreen(
                                onClose = {},
                                onOpenUrl = {},
                                onOpenPassword = { uri, type -> destination = Destination.Password(uri, type) },
                                onOpenCompletion = { count -> destination = Destination.Completion(count) },
                                onOpenErrors = { reason -> destination = Destination.Error(reason) }
                            )
                            is Destination.Password -> ImportsPasswordScreen(
                                onNavigationClick = {},
                                onCompleted = { count -> destination = Destination.Completion(count) },
                                onFailed = { reason -> destination = Destination.Error(reason) }
                            )
                            is Destination.Completion -> ImportsCompletionScreen(onClose = {})
                            is Destination.Error -> ImportsErrorScreen(onDismissed = {})
                        }
                    }
                }
            }
        }
    }

    /**
     * Polls without asserting, since an absent node only yields an empty list; once the text is
     * there, it asserts that the node is also displayed.
     */
    private fun waitForText(text: String) {
        compose.waitUntilLooperIdle { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).assertIsDisplayed()
    }

    @Test
    fun `the file picked is imported and the completion dialog tells how many entries`() {
        // The same import type and bytes should end with two stored entries, checked below.
        showImport(ImportType.Authenticator, graph.file(OWN_EXPORT.toByteArray()))

        compose.onNodeWithText("Select file").performClick()

        // The completion dialog shows the count it received in its saved state handle.
        waitForText("Codes imported: 2")
        // Storage is checked as well; runBlocking waits for the graph's stored list.
        assertEquals(2, runBlocking { graph.stored() }.size)
    }

    @Test
    fun `an encrypted file asks for its password, and a wrong one is shown`() {
        // The vault is built with the password "right", so "wrong" below has to be rejected.
        showImport(ImportType.Aegis, graph.file(aegisEncryptedVault("right").toByteArray()))

        compose.onNodeWithText("Select file").performClick()
        // Seeing "Password" shows that the flow reached the password screen; onNodeWithText next
        // needs that text on exactly one node.
        waitForText("Password")
        compose.onNodeWithText("Password").performTextInput("wrong")
        compose.onNodeWithText("Import").performClick()

        // Waits for the rejection message, then confirms nothing was stored.
        waitForText("Incorrect password")
        assertEquals(emptyList<String>(), runBlocking { graph.stored() })
    }

    @Test
    fun `a corrupt file shows the bad content error`() {
        // A JSON document cut off after its opening, which the import cannot read.
        showImport(ImportType.Bitwarden, graph.file("{\"items\": [".toByteArray()))

        compose.onNodeWithText("Select file").performClick()

        // The error dialog shows the message for a file that is not a valid export.
        waitForText("The file is not an export of the chosen app, or it is damaged.")
    }

}
