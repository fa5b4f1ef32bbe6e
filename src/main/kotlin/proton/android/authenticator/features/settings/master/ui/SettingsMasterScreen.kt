/*
 * Shows the settings screen from state held by a Hilt-provided view model, drawing the settings
 * content only once that state is ready. Settings changes go back to the view model, while
 * navigation-style actions go straight to the caller's callbacks. One-shot results kept in the
 * state, such as an export outcome or a sync toggle, are handed to callbacks in a LaunchedEffect
 * and then acknowledged to the view model. The scroll state is shared by the content and the top
 * bar, and export goes through the system's create-document picker.
 */
package proton.android.authenticator.features.settings.master.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.settings.master.R
import proton.android.authenticator.features.settings.master.presentation.SettingsMasterEvent
import proton.android.authenticator.features.settings.master.presentation.SettingsMasterState
import proton.android.authenticator.features.settings.master.presentation.SettingsMasterViewModel
import proton.android.authenticator.shared.ui.R as CoreR
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

/**
 * Every parameter is a callback the host supplies, and the snackbar host state is passed to the
 * scaffold so the caller can show messages from the export or sync callbacks.
 */
@Composable
fun SettingsMasterScreen(
    snackbarHostState: SnackbarHostState,
    onNavigationClick: () -> Unit,
    onBackupsClick: () -> Unit,
    onSyncEnabled: () -> Unit,
    onSyncDisabled: () -> Unit,
    onExportCompleted: (Int) -> Unit,
    onExportFailed: (Int) -> Unit,
    onImportClick: () -> Unit,
    onHowToClick: (String) -> Unit,
    onFeedbackClick: (String) -> Unit,
    onViewLogsClick: () -> Unit,
    onDiscoverAppClick: (packageName: String, deepLink: String) -> Unit,
    onVersionNameClick: () -> Unit
) {
    val viewModel: SettingsMasterViewModel = hiltViewModel()
    // Collection follows the lifecycle, so state updates stop while the screen is not at least
    // started.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    val scrollState = rememberScrollState()
    // The top bar is blurred once the content has been scrolled under it
    val isBlurred by remember { derivedStateOf { scrollState.value > 0 } }

    // The picker's input is the suggested file name, which SettingsContent supplies through
    // onExportClick, and the chosen document Uri, or null if the user cancels, is passed to
    // onExportEntries.
    val launcher =
        rememberLauncherForActivityResult(
            contract =
                ActivityResultContracts.CreateDocument(
                    state.exportFileMimeType
                ),
            onResult = viewModel::onExportEntries
        )

    // Keyed on the event, so the effect runs again only when a different event value reaches the
    // state, and an equal one does not fire it twice.
    LaunchedEffect(key1 = state.event) {
        // Idle means no event is waiting to be handled.
        if (state.event != SettingsMasterEvent.Idle) {
            when (val event = state.event) {
                is SettingsMasterEvent.OnEntriesExportError -> {
                    // The error reason and the exported count below are plain Int values that go
                    // to the caller unchanged.
                    onExportFailed(event.errorReason)
                }

                is SettingsMasterEvent.OnEntriesExportSuccess -> {
                    onExportCompleted(event.exportedEntriesCount)
                }

                SettingsMasterEvent.OnSyncDisabled -> {
                    onSyncDisabled()
                }

                SettingsMasterEvent.OnSyncEnabled -> {
                    onSyncEnabled()
                }

                SettingsMasterEvent.Idle -> {}
            }
        }

        // This runs after the callback, so the caller sees the event before the view model is told
        // about it, and it runs for Idle as well.
        viewModel.onConsumeEvent(state.event)
    }

    ScaffoldScreen(
        modifier = Modifier.fillMaxSize().backgroundScreenGradient(),
        snackbarHostState = snackbarHostState,
        topBar = {
            SmallTopBar(
                title = UiText.Resource(R.string.settings_screen_title),
                navigationIcon =
                    UiIcon.Resource(
                        id = CoreR.drawable.ic_arrow_left
                    ),
                onNavigationClick = onNavigationClick,
                displayHazeEffect = isBlurred
            )
        }
    ) { paddingValues ->
        when (state) {
            // While loading, only the scaffold and top bar are drawn, with an empty body.
            SettingsMasterState.Loading -> Unit
            is SettingsMasterState.Ready -> {
                // Padding comes after verticalScroll, so the scaffold insets lie inside the
                // scrolling area and content can move under the top bar, which drives isBlurred.
                // The explicit cast is needed because state is a delegated property and cannot be
                // smart-cast.
                SettingsContent(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .padding(paddingValues = paddingValues)
                            .padding(horizontal = ThemePadding.Medium),
                    uiState = (state as SettingsMasterState.Ready),
                    onPassBannerClose =
                        viewModel::onUpdateIsPassBannerDismissed,
                    onBackupsClick = onBackupsClick,
                    onSyncClick = viewModel::onUpdateIsSyncEnabled,
                    onAppLockTypeClick = viewModel::onUpdateAppLockType,
                    onTapToRevealClick =
                        viewModel::onUpdateIsTapToRevealEnabled,
                    onThemeClick = viewModel::onUpdateThemeType,
                    onSearchBarTypeClick =
                        viewModel::onUpdateSearchBarType,
                    onDigitTypeClick = viewModel::onUpdateDigitType,
                    onCodeChangeAnimationClick =
                        viewModel::onUpdateIsCodeChangeAnimationEnabled,
                    onImportClick = onImportClick,
                    onExportClick = launcher::launch,
                    onHowToClick = onHowToClick,
                    onFeedbackClick = onFeedbackClick,
                    onViewLogsClick = onViewLogsClick,
                    onVersionNameClick = onVersionNameClick,
                    onDiscoverAppClick = onDiscoverAppClick
                )
            }
        }
    }
}
