/*
 * Shows the password step of an import and connects it to a Hilt-provided view model. State comes
 * in from the model's state flow and is passed to the content, and the user's password input goes
 * back to the model through method references. One-shot events in the state become the completion
 * or failure navigation callbacks and are then handed back to the model as consumed.
 */
package proton.android.authenticator.features.imports.passwords.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.imports.passwords.presentation.ImportsPasswordEvent
import proton.android.authenticator.features.imports.passwords.presentation.ImportsPasswordViewModel
import proton.android.authenticator.shared.ui.R
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

/**
 * onCompleted receives the number of imported entries, and onFailed receives the event's Int
 * failure reason.
 */
@Composable
fun ImportsPasswordScreen(
    onNavigationClick: () -> Unit,
    onCompleted: (Int) -> Unit,
    onFailed: (Int) -> Unit
) {
    val model: ImportsPasswordViewModel = hiltViewModel()
    // Collection follows the lifecycle, so state stops updating while the screen is not at least
    // started.
    val state by model.stateFlow.collectAsStateWithLifecycle()

    // Keyed on the event, so the effect runs again only when the event value changes.
    LaunchedEffect(key1 = state.event) {
        if (state.event != ImportsPasswordEvent.Idle) {
            // Copying the event into a local lets the type checks below smart-cast it.
            val event = state.event
            if (event is ImportsPasswordEvent.OnFileImportFailed) {
                onFailed(event.reason)
            } else if (event is ImportsPasswordEvent.OnFileImportSucceeded) {
                onCompleted(event.importedEntriesCount)
            }
        }
        // The event is reported back as consumed even when it is Idle or has no matching callback.
        model.onConsumeEvent(state.event)
    }

    // The scaffold's insets are applied first, then the theme's horizontal and top padding is
    // added on top of them.
    ScaffoldScreen(
        modifier = Modifier
            .fillMaxSize()
            .backgroundScreenGradient(),
        topBar = {
            SmallTopBar(
                navigationIcon = UiIcon.Resource(R.drawable.ic_arrow_left),
                onNavigationClick = onNavigationClick
            )
        }
    ) { values ->
        ImportsPasswordContent(
            state = state,
            onPasswordChange = model::onPasswordChange,
            onSubmitPassword = model::onSubmitPassword,
            onPasswordVisibilityChange = model::onPasswordVisibilityChange,
            modifier = Modifier
                .fillMaxSize()
                .padding(values)
                .padding(
                    start = ThemePadding.Large,
                    end = ThemePadding.Large,
                    top = ThemePadding.MediumLarge
                )
        )
    }
}
