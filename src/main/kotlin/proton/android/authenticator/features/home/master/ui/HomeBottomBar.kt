/*
 * Draws the home screen's bottom bar: a search field that reports each edit through
 * onEntryQueryChange and, while the query is empty, a plus button that calls onNewEntryClick. The
 * bar keeps no state of its own. The caller must pass the new value back as searchQuery before the
 * field text or the button visibility can change. Padding for the keyboard and the navigation bar
 * lifts the bar above both.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import proton.android.authenticator.shared.ui.R
import proton.android.authenticator.shared.ui.domain.components.textfields.SearchTextField
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundPrimaryButton
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

@Composable
fun HomeBottomBar(
    modifier: Modifier = Modifier,
    searchQuery: String,
    onEntryQueryChange: (String) -> Unit,
    onNewEntryClick: () -> Unit
) {
    // The background comes before the padding modifiers, so the near-opaque colour also fills the
    // padded and inset area. The inset paddings come last and add to the fixed padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Theme.colorScheme.backgroundGradientBottom.copy(alpha = .97f))
            .padding(
                start = ThemePadding.MediumLarge,
                top = ThemePadding.MediumSmall,
                end = ThemePadding.MediumLarge,
                bottom = ThemePadding.Medium
            )
            .imePadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = ThemeSpacing.Small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchTextField(
                value = searchQuery,
                onValueChanged = onEntryQueryChange,
                modifier = Modifier.weight(weight = 1F)
            )

            // Visibility follows the query alone. With "" the button shows; after typing "a" it
            // animates out and the weighted field takes the freed width.
            AnimatedVisibility(visible = searchQuery.isEmpty()) {
                // Background and clickable come before the inner padding, so the whole padded
                // square is both filled and tappable.
                Icon(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = Modifier
                        .backgroundPrimaryButton(cornerRadius = 8.dp)
                        .clickable(onClick = onNewEntryClick)
                        .padding(all = ThemePadding.MediumSmall),
                    tint = Theme.colorScheme.white
                )
            }
        }
    }
}
