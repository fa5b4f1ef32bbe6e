/*
 * Builds the QA menu from QaMenuViewModel's state: a line showing the installation time with a
 * clear button, a row with the backups switch, and one radio row per BackupFrequencyType constant.
 * Every control calls the view model and none keeps local state, so what is shown is always the
 * collected state. The given snackbarHostState is passed to the scaffold.
 */
package proton.android.authenticator.features.qa.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.business.backups.domain.BackupFrequencyType
import proton.android.authenticator.features.qa.presentation.QaMenuViewModel
import proton.android.authenticator.shared.ui.R as SharedR
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * A testers' menu: its texts are not translated.
 */
@Composable
fun QaMenuScreen(snackbarHostState: SnackbarHostState, onNavigationClick: () -> Unit) {
    val viewModel: QaMenuViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    ScaffoldScreen(
        modifier = Modifier.fillMaxSize().backgroundScreenGradient(),
        snackbarHostState = snackbarHostState,
        topBar = {
            SmallTopBar(
                title = UiText.Resource(SharedR.string.authenticator_proton_authenticator),
                navigationIcon = UiIcon.Resource(SharedR.drawable.ic_arrow_left),
                onNavigationClick = onNavigationClick
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues = paddingValues)
                .padding(horizontal = ThemePadding.Medium),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small)
        ) {
            // A null formatted time is shown as "not set".
            QaText(text = "Installation time: ${state.formattedInstallationTime ?: "not set"}")
            // Enabled only while the raw time is set. The raw time and the formatted time come
            // from the same settings, so the button and the text agree.
            TextButton(onClick = viewModel::onClearInstallationTime, enabled = state.installationTime != null) {
                Text(text = "Clear installation time")
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.onUpdateBackUpEnabled(!state.backUpEnabled) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                QaText(modifier = Modifier.weight(1f), text = "Backups enabled")
                Switch(checked = state.backUpEnabled, onCheckedChange = viewModel::onUpdateBackUpEnabled)
            }

            QaText(text = "Backup frequency")
            // Iterates the enum's entries in declaration order, so every constant gets a row
            // without a change here.
            BackupFrequencyType.entries.forEach { frequencyType ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.onUpdateBackUpFrequency(frequencyType) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selected only when the state's frequency equals this constant. The row and
                    // the radio button send the same update.
                    RadioButton(
                        selected = state.backUpFrequency == frequencyType,
                        onClick = { viewModel.onUpdateBackUpFrequency(frequencyType) }
                    )
                    // The label is the constant's Kotlin name, untranslated.
                    QaText(text = frequencyType.name)
                }
            }
        }
    }
}

/**
 * Shared text style for every plain label in the menu.
 */
@Composable
private fun QaText(text: String, modifier: Modifier = Modifier) {
    Text(modifier = modifier, text = text, color = Theme.colorScheme.textNorm, style = Theme.typography.body1Regular)
}
