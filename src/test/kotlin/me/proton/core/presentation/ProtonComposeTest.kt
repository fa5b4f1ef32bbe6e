/*
 * Renders library Compose components inside the AppTheme wrapper with a Compose test rule under
 * Robolectric. It checks them through semantic queries by test tag and by text. One test switches
 * a loading flag kept in snapshot state, so the button moves between loading and a clickable
 * label. The other test drives a SnackbarHostState from a LaunchedEffect and checks that the
 * snackbar shows both its message and its action label.
 */
package me.proton.core.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import me.proton.core.compose.component.ProtonSnackbar
import me.proton.core.compose.component.ProtonSnackbarType
import me.proton.core.compose.component.ProtonSolidButton
import me.proton.core.compose.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library's Compose buttons and snackbar, drawn in the theme its activities inject ([AppTheme]). */
@RunWith(RobolectricTestRunner::class)
class ProtonComposeTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun loadingButtonHidesItsLabelAndIgnoresClicks() {
        // The flag is held in mutableStateOf so that setting it later recomposes the button. A
        // plain var would leave the button loading.
        var loading by mutableStateOf(true)
        var clicks = 0
        compose.setContent {
            AppTheme().invoke {
                ProtonSolidButton(onClick = { clicks++ }, modifier = Modifier.testTag("next"), loading = loading) {
                    Text("Next")
                }
            }
        }
        // The click is found by tag because the label text is not in the tree while loading. The
        // counter staying at 0 shows that the click was ignored.
        compose.onNodeWithTag("next").performClick()
        compose.onNodeWithText("Next").assertDoesNotExist()
        assertEquals(0, clicks)

        loading = false
        compose.onNodeWithText("Next").assertExists().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun snackbarShowsTheMessageOfItsHost() {
        val host = SnackbarHostState()
        compose.setContent {
            AppTheme().invoke {
                SnackbarHost(host) { ProtonSnackbar(it, ProtonSnackbarType.ERROR) }
                // showSnackbar suspends while the snackbar is shown, so it is launched from a
                // LaunchedEffect. "Retry" is the action label, which the second assertion looks
                // for.
                LaunchedEffect(Unit) { host.showSnackbar("Wrong password", "Retry") }
            }
        }
        compose.onNodeWithText("Wrong password").assertExists()
        compose.onNodeWithText("Retry").assertExists()
    }
}
