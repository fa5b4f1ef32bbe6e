/*
 * The sync onboarding screen shows a title, a description, and either the sign-in and sign-up
 * buttons or a spinner while sync is being enabled. It reads its state from SyncMasterViewModel,
 * turns each event into a navigation callback, then hands the event back so that it runs once.
 * Signing in and signing up happen in flows outside this screen; the view model notices the
 * signed-in user and does the rest.
 */
package proton.android.authenticator.features.sync.master.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.sync.master.R
import proton.android.authenticator.features.sync.master.presentation.SyncMasterEvent
import proton.android.authenticator.features.sync.master.presentation.SyncMasterViewModel
import proton.android.authenticator.features.sync.shared.SyncErrorType
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.components.buttons.VerticalActionsButtons
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * Offers to sign in or sign up to sync the entries; once signed in, it turns sync on and leaves.
 */
@Composable
fun SyncMasterScreen(
    onClose: () -> Unit,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
    onOpenSyncError: (SyncErrorType) -> Unit,
    onOpenSyncHome: () -> Unit
) {
    // hiltViewModel ties the view model to this navigation entry, so its waiting for a user
    // survives recompositions of the screen.
    val viewModel: SyncMasterViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Keyed on the event, so the block restarts only when the event changes. The switch back to
    // Idle after consuming restarts it once, with nothing to do.
    LaunchedEffect(key1 = state.event) {
        when (val event = state.event) {
            SyncMasterEvent.Idle -> Unit
            // On success the caller moves on to the sync home. On error it opens the error dialog
            // with the failed action as its argument.
            SyncMasterEvent.OnSyncEnabled -> onOpenSyncHome()
            is SyncMasterEvent.OnSyncError -> onOpenSyncError(event.errorType)
        }
        // Marks the event as handled, so a later restart of this effect does not repeat the
        // navigation.
        viewModel.onConsumeEvent(state.event)
    }

    // The close cross calls onClose whether or not sync is still being enabled.
    ScaffoldScreen(
        modifier = Modifier.fillMaxSize().backgroundScreenGradient(),
        topBar = {
            SmallTopBar(
                navigationIcon = UiIcon.Resource(id = R.drawable.ic_cross),
                onNavigationClick = onClose
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)
                .padding(all = ThemePadding.Large),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.sync_master_title),
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.subtitle,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier.fillMaxWidth().padding(bottom = ThemePadding.Large),
                text = stringResource(id = R.string.sync_master_description),
                color = Theme.colorScheme.textWeak,
                style = Theme.typography.bodyRegular,
                textAlign = TextAlign.Center
            )
            // While sync is being enabled the buttons are replaced, so sign-in or sign-up cannot
            // be started a second time.
            if (state.isLoading) {
                CircularProgressIndicator(color = Theme.colorScheme.textNorm)
            } else {
                // Sign-in fills the confirm slot and sign-up the cancel slot of the shared
                // two-button component.
                VerticalActionsButtons(
                    modifier = Modifier.fillMaxWidth(),
                    confirmLabel = stringResource(id = R.string.sync_master_action_sign_in),
                    onConfirmClick = onSignIn,
                    cancelLabel = stringResource(id = R.string.sync_master_action_sign_up),
                    onCancelClick = onSignUp
                )
            }
        }
    }
}
