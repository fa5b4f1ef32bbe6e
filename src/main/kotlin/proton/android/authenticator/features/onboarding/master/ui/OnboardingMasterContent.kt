/*
 * Lays out the onboarding landing content: a fixed-height decorative block, a centered title and
 * subtitle, then a primary action button, stacked top to bottom inside a box that centers them in
 * whatever space the caller gives. No state is held here; the text comes from string resources,
 * the colors and spacing from theme values, and the only behavior is passing button taps to the
 * caller's callback.
 */
package proton.android.authenticator.features.onboarding.master.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import proton.android.authenticator.features.onboarding.master.R
import proton.android.authenticator.shared.ui.domain.components.buttons.PrimaryActionButton
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundOnboarding
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * The caller's modifier applies only to the outer box, so any size or padding passed in sets the
 * area the content is centered within, not the inner column.
 */
@Composable
internal fun OnboardingMasterContent(
    onGetStartedClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The column does not fill this box, so the center alignment places the whole stack in the
    // middle both vertically and horizontally when there is spare room.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Has no children; it exists only as a full-width area 380 dp tall that
            // backgroundOnboarding paints.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = 380.dp)
                    .backgroundOnboarding()
            )

            // spacedBy adds the Small gap only between the title and the subtitle, while the
            // ExtraLarge bottom padding separates the text from the button below.
            Column(
                modifier = Modifier.padding(
                    start = ThemePadding.Large,
                    end = ThemePadding.Large,
                    bottom = ThemePadding.ExtraLarge,
                ),
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.onboarding_master_title),
                    color = Theme.colorScheme.textNorm,
                    textAlign = TextAlign.Center,
                    style = Theme.typography.subtitle
                )

                // This Large horizontal padding adds to the column's own Large start and end
                // padding, so the subtitle wraps in a narrower width than the title.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = ThemePadding.Large
                        ),
                    text = stringResource(id = R.string.onboarding_master_subtitle),
                    color = Theme.colorScheme.textWeak,
                    textAlign = TextAlign.Center,
                    style = Theme.typography.bodyRegular
                )
            }

            // Placed outside the text column, so it does not inherit that column's padding and
            // sets its own Large horizontal inset instead.
            PrimaryActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ThemePadding.Large
                    ),
                text = stringResource(id = R.string.onboarding_master_action),
                onClick = onGetStartedClick
            )
        }
    }
}
