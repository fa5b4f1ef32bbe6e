/*
 * Renders the form for creating or editing an authenticator entry by hand, driven by a
 * Hilt-provided HomeManualViewModel. The view model's state flow is collected with lifecycle
 * awareness. Nothing is drawn while loading; once ready, a scaffold shows a top bar whose save
 * action submits the current form model, and a scrollable body that sends each field edit back to
 * the view model. One-shot outcomes arrive as an event inside the state, which a launched effect
 * turns into navigation callbacks before handing it back through onEventConsumed.
 */
package proton.android.authenticator.features.home.manual.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.features.home.manual.presentation.HomeManualEvent
import proton.android.authenticator.features.home.manual.presentation.HomeManualState
import proton.android.authenticator.features.home.manual.presentation.HomeManualViewModel
import proton.android.authenticator.shared.ui.R
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

/**
 * The screen calls onEntryCreated or onEntryUpdated only in response to view model events, never
 * directly from user input.
 */
@Composable
internal fun HomeManualScreen(
    snackbarHostState: SnackbarHostState,
    onNavigationClick: () -> Unit,
    onEntryCreated: () -> Unit,
    onEntryUpdated: () -> Unit
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so it survives
    // recomposition and configuration changes.
    val homeManualViewModel = hiltViewModel<HomeManualViewModel>()
    // By default, collection pauses while the lifecycle is below STARTED.
    val homeManualState by homeManualViewModel.stateFlow.collectAsStateWithLifecycle()

    // Keyed on the event, the effect relaunches only when a different event value arrives.
    LaunchedEffect(homeManualState.event) {
        when (homeManualState.event) {
            // Idle needs no navigation but still reaches the onEventConsumed call below.
            HomeManualEvent.Idle -> Unit
            HomeManualEvent.OnEntryCreated -> onEntryCreated()
            HomeManualEvent.OnEntryUpdated -> onEntryUpdated()
        }

        // Runs after every branch, including Idle, passing the event just handled back to the view
        // model.
        homeManualViewModel.onEventConsumed(homeManualState.event)
    }

    // Only Ready produces UI; while Loading the composable emits nothing.
    when (homeManualState) {
        HomeManualState.Loading -> Unit
        is HomeManualState.Ready -> {
            // The explicit cast is needed because homeManualState is a delegated property, which
            // Kotlin cannot smart-cast.
            val readyState = homeManualState as HomeManualState.Ready

            // The save lambda is remembered with readyState as a key, so it is rebuilt whenever
            // the form changes and submits the latest formModel. The save button is enabled only
            // while formModel.isValid holds. In the body, the scroll comes before the padding, so
            // the scaffold insets and horizontal padding sit inside the scrolled area.
            ScaffoldScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .backgroundScreenGradient(),
                snackbarHostState = snackbarHostState,
                topBar = {
                    val onSubmitForm: () -> Unit = remember(homeManualViewModel, readyState) {
                        { homeManualViewModel.onSubmitForm(formModel = readyState.formModel) }
                    }

                    SmallTopBar(
                        navigationIcon = UiIcon.Resource(id = R.drawable.ic_cross),
                        title = readyState.title,
                        actionUiText = UiText.Resource(id = R.string.action_save),
                        actionEnabled = readyState.formModel.isValid,
                        onNavigationClick = onNavigationClick,
                        onActionClick = onSubmitForm
                    )
                },
                content = { paddingValues ->
                    val modifier: Modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(state = rememberScrollState())
                        .padding(paddingValues = paddingValues)
                        .padding(
                            horizontal = ThemePadding.Medium,
                            vertical = 0.dp
                        )

                    val onTitleChange: (String) -> Unit = remember(homeManualViewModel) {
                        // Each handler is a bound method reference remembered per view model
                        // instance. This keeps its identity stable across recompositions, so
                        // HomeManualContent is not handed new callbacks on every state update.
                        homeManualViewModel::onTitleChange
                    }

                    val onSecretChange: (String) -> Unit = remember(homeManualViewModel) {
                        homeManualViewModel::onSecretChange
                    }

                    val onIssuerChange: (String) -> Unit = remember(homeManualViewModel) {
                        homeManualViewModel::onIssuerChange
                    }

                    val onDigitsChange: (Int) -> Unit = remember(homeManualViewModel) {
                        homeManualViewModel::onDigitsChange
                    }

                    val onTimeIntervalChange: (Int) -> Unit = remember(homeManualViewModel) {
                        homeManualViewModel::onTimeIntervalChange
                    }

                    val onAlgorithmChange: (EntryAlgorithm) -> Unit = remember(homeManualViewModel) {
                        homeManualViewModel::onAlgorithmChange
                    }

                    val onTypeChange: (EntryType) -> Unit = remember(homeManualViewModel) {
                        homeManualViewModel::onTypeChange
                    }

                    val onShowAdvanceOptions: () -> Unit = remember(homeManualViewModel) {
                        homeManualViewModel::onShowAdvanceOptions
                    }

                    HomeManualContent(
                        modifier = modifier,
                        formModel = readyState.formModel,
                        onTitleChange = onTitleChange,
                        onSecretChange = onSecretChange,
                        onIssuerChange = onIssuerChange,
                        onDigitsChange = onDigitsChange,
                        onTimeIntervalChange = onTimeIntervalChange,
                        onAlgorithmChange = onAlgorithmChange,
                        onTypeChange = onTypeChange,
                        onShowAdvanceOptions = onShowAdvanceOptions
                    )
                }
            )
        }
    }
}
