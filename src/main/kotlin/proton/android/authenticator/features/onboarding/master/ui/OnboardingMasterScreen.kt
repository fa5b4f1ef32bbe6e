/*
 * Places the onboarding content in the shared scaffold screen, with a gradient background and the
 * brand bottom bar, and passes the get-started callback through unchanged.
 */
package proton.android.authenticator.features.onboarding.master.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import proton.android.authenticator.shared.ui.domain.components.bars.ProtonBrandBottomBar
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen

@Composable
fun OnboardingMasterScreen(onGetStartedClick: () -> Unit) {
    // The scaffold's inner padding is applied to the content so it stays clear of the bottom bar,
    // and fillMaxSize gives the content box all the remaining area to center within.
    ScaffoldScreen(
        modifier = Modifier
            .fillMaxSize()
            .backgroundScreenGradient(),
        bottomBar = { ProtonBrandBottomBar() },
        content = { innerPaddingValues ->
            OnboardingMasterContent(
                onGetStartedClick = onGetStartedClick,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = innerPaddingValues)
            )
        }
    )
}
