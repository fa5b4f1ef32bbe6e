/*
 * Hosts the import onboarding content in a full-screen ScaffoldScreen with a gradient background
 * and passes both click callbacks straight through.
 */
package proton.android.authenticator.features.onboarding.imports.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen

@Composable
fun OnboardingImportScreen(
    onImportClick: () -> Unit,
    onSkipClick: () -> Unit
) {
    // The content fills the scaffold and applies innerPadding, so its centring happens in the
    // space left after the scaffold's padding.
    ScaffoldScreen(
        modifier = Modifier.fillMaxSize().backgroundScreenGradient()
    ) { innerPadding ->
        OnboardingImportContent(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            onImportClick = onImportClick,
            onSkipClick = onSkipClick
        )
    }
}
