/*
 * Draws the onboarding step that offers to import entries: a centred column holding an
 * illustration, a title, a subtitle and two stacked buttons. It keeps no state of its own. The two
 * click lambdas are passed unchanged to VerticalActionsButtons, with import as the confirm action
 * and skip as the cancel action. The caller's modifier decides the size of the outer box, and the
 * column is centred inside it.
 */
package proton.android.authenticator.features.onboarding.imports.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import proton.android.authenticator.features.onboarding.imports.R
import proton.android.authenticator.shared.ui.R as CoreR
import proton.android.authenticator.shared.ui.domain.components.buttons.VerticalActionsButtons
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

@Composable
fun OnboardingImportContent(
    onImportClick: () -> Unit,
    onSkipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to this Box, so whatever size or padding it carries
    // sets the area the column is centred in. The inner Column starts from a fresh Modifier.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // spacedBy puts ThemeSpacing.Small between every pair of children, spacers included, so
        // each Spacer's Large height is added on top of that gap.
        Column(
            modifier = Modifier.padding(
                horizontal = ThemePadding.Large
            ),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription lets accessibility services treat the illustration as
            // decorative and skip it.
            Image(painter = painterResource(CoreR.drawable.ic_placeholder_import), contentDescription = null)
            Spacer(modifier = Modifier.fillMaxWidth().height(ThemeSpacing.Large))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.onboarding_import_title),
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.subtitle,
                textAlign = TextAlign.Center
            )
            // The extra horizontal padding makes the subtitle narrower than the full-width title
            // above it.
            Text(
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = ThemePadding.Medium
                ),
                text = stringResource(R.string.onboarding_import_subtitle),
                color = Theme.colorScheme.textWeak,
                style = Theme.typography.bodyRegular,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(ThemeSpacing.Large))
            // The buttons fill the column's width, which is the Box width minus the Large
            // horizontal padding.
            VerticalActionsButtons(
                confirmLabel = stringResource(CoreR.string.action_import),
                onConfirmClick = onImportClick,
                cancelLabel = stringResource(CoreR.string.action_skip),
                onCancelClick = onSkipClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
