/*
 * The lock screen starts a biometric prompt through UnlockMasterViewModel and leaves through
 * onUnlocked after a success. The prompt strings and the context are resolved during composition
 * and passed to the view model. Results come back as events on a state flow, are acted on in an
 * effect, and are then consumed.
 */
package proton.android.authenticator.features.unlock.master.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.unlock.master.R
import proton.android.authenticator.features.unlock.master.presentation.UnlockMasterEvent
import proton.android.authenticator.features.unlock.master.presentation.UnlockMasterViewModel
import proton.android.authenticator.shared.ui.domain.components.buttons.PrimaryActionButton
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * Shown while the app is locked: it asks for biometrics when it opens, and again on its button after a failed
 * prompt. [onUnlocked] runs once the prompt succeeds.
 */
@Composable
fun UnlockMasterScreen(onUnlocked: () -> Unit) {
    val viewModel: UnlockMasterViewModel = hiltViewModel()
    val event by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Read during composition, because onUnlock runs later, from an effect or a click.
    val context = LocalContext.current
    val promptTitle = stringResource(id = R.string.unlock_screen_promtp_title)
    val promptSubtitle = stringResource(id = R.string.unlock_screen_promtp_subtitle)
    // The lambda captures this composition's strings and context, and it is rebuilt on each
    // recomposition.
    val onUnlock = { viewModel.onUnlock(title = promptTitle, subtitle = promptSubtitle, context = context) }

    // Keyed on Unit, so the prompt opens once when the screen enters composition, not on every
    // recomposition. Leaving and re-entering composition asks again.
    LaunchedEffect(key1 = Unit) { onUnlock() }

    LaunchedEffect(key1 = event) {
        // A failure is only consumed. The screen stays up, and its button allows another try.
        if (event == UnlockMasterEvent.OnUnlockSucceeded) onUnlocked()
        // Resets the handled event to Idle, which restarts this effect once with nothing to do.
        viewModel.onConsumeEvent(event)
    }

    ScaffoldScreen(modifier = Modifier.fillMaxSize().backgroundScreenGradient()) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)
                .padding(all = ThemePadding.Large),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.unlock_screen_title),
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.subtitle,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.unlock_screen_description),
                color = Theme.colorScheme.textWeak,
                style = Theme.typography.bodyRegular,
                textAlign = TextAlign.Center
            )
            // Labelled with the prompt title. It opens the same prompt as the one shown on entry.
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = promptTitle,
                onClick = onUnlock
            )
        }
    }
}
