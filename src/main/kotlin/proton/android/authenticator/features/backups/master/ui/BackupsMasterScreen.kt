/*
 * Renders the backups master screen: it gets its view model through Hilt, collects that view
 * model's state with lifecycle awareness, and passes the state and the view model's handlers into
 * a scaffold with a back-arrow top bar. One-shot events travel inside the state. A LaunchedEffect
 * keyed on the event handles each one and then reports it back to the view model as consumed.
 */
package proton.android.authenticator.features.backups.master.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.backups.master.R
import proton.android.authenticator.features.backups.master.presentation.BackupMasterEvent
import proton.android.authenticator.features.backups.master.presentation.BackupsMasterViewModel
import proton.android.authenticator.shared.ui.R as SharedR
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

@Composable
internal fun BackupsMasterScreen(
    snackbarHostState: SnackbarHostState,
    onNavigationClick: () -> Unit,
    onBackupError: (Int) -> Unit
) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so the same instance survives
    // recomposition.
    val viewModel = hiltViewModel<BackupsMasterViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so events that arrive in the
    // background are handled once the screen is visible again.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    state.also { backupsState ->
        LaunchedEffect(backupsState.event) {
            // Error reasons reach the caller as an Int ordinal, so reordering the reason enum
            // changes the numbers the caller receives.
            when (val currentEvent = state.event) {
                BackupMasterEvent.Idle -> Unit
                is BackupMasterEvent.OnBackupError -> onBackupError.invoke(currentEvent.reason.ordinal)
            }

            // Consuming the event after handling it, Idle included, lets the view model reset it.
            // Because the effect is keyed on the event, only a changed event value relaunches it.
            viewModel.onConsumeEvent(state.event)
        }
    }

    ScaffoldScreen(
        modifier = Modifier.fillMaxSize().backgroundScreenGradient(),
        snackbarHostState = snackbarHostState,
        topBar = {
            SmallTopBar(
                title = UiText.Resource(R.string.backups_screen_title),
                navigationIcon = UiIcon.Resource(SharedR.drawable.ic_arrow_left),
                onNavigationClick = onNavigationClick
            )
        }
    ) { paddingValues ->
        BackupsMasterContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues = paddingValues)
                .padding(horizontal = ThemePadding.Medium),
            backupsMasterState = state,
            onDisableBackup = viewModel::onDisableBackup,
            onFolderPicked = viewModel::onFolderPicked,
            onUpdateBackupFrequency = viewModel::onUpdateFrequencyType,
            onCreateBackup = viewModel::onCreateBackup
        )
    }
}
