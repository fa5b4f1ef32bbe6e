/*
 * Shows the app's log lines in a lazily built list under a top bar whose back arrow calls
 * onNavigationClick. The view model comes from Hilt. Its state is collected with
 * collectAsStateWithLifecycle, so collection follows the screen's lifecycle. The body stays empty
 * until the state is Ready. Each line is drawn as plain text in the theme's normal colour.
 */
package proton.android.authenticator.features.logs.master.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.logs.master.R
import proton.android.authenticator.features.logs.master.presentation.LogsMasterState
import proton.android.authenticator.features.logs.master.presentation.LogsMasterViewModel
import proton.android.authenticator.shared.ui.R as CoreR
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

/**
 * The app's log, one line per row, oldest first.
 */
@Composable
fun LogsMasterScreen(onNavigationClick: () -> Unit) {
    val viewModel: LogsMasterViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    ScaffoldScreen(
        modifier = Modifier.fillMaxSize().backgroundScreenGradient(),
        topBar = {
            SmallTopBar(
                title = UiText.Resource(R.string.logs_screen_title),
                navigationIcon = UiIcon.Resource(CoreR.drawable.ic_arrow_left),
                onNavigationClick = onNavigationClick
            )
        }
    ) { paddingValues ->
        when (val currentState = state) {
            // Loading draws nothing, not even a spinner. The state is copied into currentState in
            // the when subject so the Ready branch can smart-cast it, because a delegated property
            // cannot be smart-cast.
            LogsMasterState.Loading -> Unit
            is LogsMasterState.Ready -> LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = paddingValues)
                    .padding(horizontal = ThemePadding.Medium)
            ) {
                // No key is given, so rows are identified by their position in the list.
                items(items = currentState.logs) { line ->
                    Text(text = line, color = Theme.colorScheme.textNorm, style = Theme.typography.body2Regular)
                }
            }
        }
    }
}
