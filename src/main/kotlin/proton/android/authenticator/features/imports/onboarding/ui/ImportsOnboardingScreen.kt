/*
 * Shows the chosen type's title and instructions, launches the system document picker and calls
 * the navigation callback that matches each ViewModel event. The picked file goes straight to
 * onFileSelected, and a progress indicator takes the button's place while the import runs. Each
 * handled event is handed back so it cannot fire twice.
 */
package proton.android.authenticator.features.imports.onboarding.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.imports.onboarding.R
import proton.android.authenticator.features.imports.onboarding.presentation.ImportOnboardingEvent
import proton.android.authenticator.features.imports.onboarding.presentation.ImportOnboardingViewModel
import proton.android.authenticator.shared.ui.R as uiR
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.components.buttons.LinkButton
import proton.android.authenticator.shared.ui.domain.components.buttons.PrimaryActionButton
import proton.android.authenticator.shared.ui.domain.components.indicators.DialogProgressIndicator
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * How to export from the chosen app, and the file pick; the outcome of the import goes to the callbacks (the
 * password screen for an encrypted file, the completion count, or the error reason).
 */
@Composable
fun ImportsOnboardingScreen(
    onClose: () -> Unit,
    onOpenUrl: (url: String) -> Unit,
    onOpenPassword: (uri: String, importType: Int) -> Unit,
    onOpenCompletion: (importedEntriesCount: Int) -> Unit,
    onOpenErrors: (reason: Int) -> Unit
) {
    val viewModel: ImportOnboardingViewModel = hiltViewModel()
    // Collected with the lifecycle, so the event effect below only sees updates while the screen
    // is at least started.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // OpenDocument yields null when the user backs out of the picker, and then nothing is
    // imported.
    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(viewModel::onFileSelected)
    }

    // Restarts on every change of event, so each new event is handled once. The Idle that follows
    // consumption runs the effect again as a no-op.
    LaunchedEffect(key1 = state.event) {
        when (val event = state.event) {
            ImportOnboardingEvent.Idle -> Unit
            is ImportOnboardingEvent.OnFileImported -> onOpenCompletion(event.importedEntriesCount)
            is ImportOnboardingEvent.OnFileImportFailed -> onOpenErrors(event.reason)
            is ImportOnboardingEvent.OnFilePasswordRequired -> onOpenPassword(event.uri, event.importType)
        }
        // Consumed after the callback. If the event were left in place, it would still be in the
        // state when the screen came back, and the effect would navigate again.
        viewModel.onEventConsumed(state.event)
    }

    ScaffoldScreen(
        modifier = Modifier
            .fillMaxSize()
            .backgroundScreenGradient(),
        topBar = {
            SmallTopBar(navigationIcon = UiIcon.Resource(uiR.drawable.ic_arrow_left), onNavigationClick = onClose)
        }
    ) { innerPaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPaddingValues)
                .padding(horizontal = ThemePadding.Large),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The app name is resolved first and put into the title's format argument.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.imports_onboarding_title, stringResource(state.nameResId)),
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.title
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(state.instructionsResId),
                color = Theme.colorScheme.textWeak,
                style = Theme.typography.bodyRegular
            )
            // Swapping the button for the indicator keeps a second picker from opening while an
            // import runs; the ViewModel also drops a second pick.
            if (state.isImporting) {
                DialogProgressIndicator()
            } else {
                PrimaryActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.imports_onboarding_action_select_file),
                    onClick = { filePicker.launch(arrayOf("*/*")) }
                )
            }
            // Only types with a help URL get the link, and a tap hands that URL to onOpenUrl.
            state.helpUrl?.let { url ->
                LinkButton(linkText = UiText.Resource(R.string.imports_onboarding_action_help), onLinkClick = { onOpenUrl(url) })
            }
        }
    }
}
