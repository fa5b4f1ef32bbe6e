/*
 * Shows the biometric onboarding step: a centred title and subtitle, then either an enable button
 * and a skip button when biometrics are available, or only skip. Navigation runs in a
 * LaunchedEffect keyed on the event. When the event changes, it calls the matching callback and
 * then consumes the event, which sets it back to Idle. The title and subtitle are resolved here so
 * the same text is shown on screen and passed, with the Context, to the biometric prompt.
 */
package proton.android.authenticator.features.onboarding.biometrics.ui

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.onboarding.biometrics.R
import proton.android.authenticator.features.onboarding.biometrics.presentation.OnboardingBiometricsEvent
import proton.android.authenticator.features.onboarding.biometrics.presentation.OnboardingBiometricsViewModel
import proton.android.authenticator.shared.ui.R as CoreR
import proton.android.authenticator.shared.ui.domain.components.buttons.PrimaryActionButton
import proton.android.authenticator.shared.ui.domain.components.buttons.VerticalActionsButtons
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * Offers the biometric lock where the device has biometrics; otherwise only a way on.
 */
@Composable
fun OnboardingBiometricsScreen(onNavigateToHome: () -> Unit, onNavigateToNoBiometrics: () -> Unit) {
    val viewModel: OnboardingBiometricsViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // The Context from composition is handed to onEnableBiometrics, which passes it to the prompt.
    val context = LocalContext.current
    val title = stringResource(id = R.string.onboarding_biometrics_title)
    val subtitle = stringResource(id = R.string.onboarding_biometrics_subtitle)

    // Keyed on the event, so the effect restarts only when a different event arrives. Returning to
    // Idle relaunches it once, and that run only consumes Idle.
    LaunchedEffect(key1 = state.event) {
        when (state.event) {
            OnboardingBiometricsEvent.Idle -> Unit
            OnboardingBiometricsEvent.OnNavigateToHome -> onNavigateToHome()
            OnboardingBiometricsEvent.OnNavigateToNoBiometrics -> onNavigateToNoBiometrics()
        }
        // Passes the handled event so onConsumeEvent clears only that event, not one that arrived
        // later.
        viewModel.onConsumeEvent(state.event)
    }

    ScaffoldScreen(modifier = Modifier.fillMaxSize().backgroundScreenGradient()) { paddingValues ->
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
                text = title,
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.subtitle,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier.fillMaxWidth().padding(bottom = ThemePadding.Large),
                text = subtitle,
                color = Theme.colorScheme.textWeak,
                style = Theme.typography.bodyRegular,
                textAlign = TextAlign.Center
            )
            // Without biometrics, the only way on is skip, which leads to OnNavigateToNoBiometrics
            // and not to home.
            if (state.isBiometricAvailable) {
                VerticalActionsButtons(
                    modifier = Modifier.fillMaxWidth(),
                    confirmLabel = stringResource(id = R.string.onboarding_biometrics_action_enable_biometrics),
                    onConfirmClick = { viewModel.onEnableBiometrics(title = title, subtitle = subtitle, context = context) },
                    cancelLabel = stringResource(id = CoreR.string.action_skip),
                    onCancelClick = viewModel::onSkip
                )
            } else {
                PrimaryActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = CoreR.string.action_skip),
                    onClick = viewModel::onSkip
                )
            }
        }
    }
}
