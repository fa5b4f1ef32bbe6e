/*
 * Shows the import options screen by getting the view model from Hilt and rendering its state
 * inside a scaffold. The top bar's back arrow calls onNavigationClick. The content gets the
 * scaffold's inner padding so it is not drawn under the bar. When an option is chosen, the caller
 * receives an Int rather than the option object.
 */
package proton.android.authenticator.features.imports.options.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.imports.options.presentation.ImportsOptionsViewModel
import proton.android.authenticator.shared.ui.R
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen

@Composable
fun ImportsOptionsScreen(onNavigationClick: () -> Unit, onImportTypeSelected: (importType: Int) -> Unit) {
    val viewModel: ImportsOptionsViewModel = hiltViewModel<ImportsOptionsViewModel>()
    // State is collected only while the lifecycle is at least started, and each recomposition
    // reads the latest value through the delegate.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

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
    ) { innerPaddingValues ->
        ImportsOptionsContent(
            state = state,
            // The selected option is reported by the ordinal of its import type
            onImportTypeSelected = { option -> onImportTypeSelected(option.type.ordinal) },
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPaddingValues)
        )
    }
}
