/*
 * Renders a scrolling list of the import options under a title and reports the tapped option
 * through onImportTypeSelected. Each row is a clickable text on a bordered section background, and
 * the list itself keeps no state.
 */
package proton.android.authenticator.features.imports.options.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import proton.android.authenticator.features.imports.options.R
import proton.android.authenticator.features.imports.options.presentation.ImportsOptionModel
import proton.android.authenticator.features.imports.options.presentation.ImportsOptionsState
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundSection
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeRadius
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * The apps to import from, one row each.
 */
@Composable
fun ImportsOptionsContent(
    state: ImportsOptionsState,
    onImportTypeSelected: (ImportsOptionModel) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.padding(horizontal = ThemePadding.Medium),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small)
    ) {
        // The title is the first lazy item, so it scrolls away with the rows instead of staying
        // fixed.
        item {
            Text(
                modifier = Modifier.padding(bottom = ThemePadding.Small),
                text = stringResource(R.string.imports_options_title),
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.title
            )
        }
        // Keyed by the type's ordinal, which is unique because each type appears once, so rows
        // keep their identity across updates. In each row, clipping before the background and the
        // click rounds both the fill and the ripple. Padding after clickable keeps the whole
        // padded area tappable.
        items(items = state.options, key = { option -> option.type.ordinal }) { option ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(ThemeRadius.Medium))
                    .backgroundSection(isBordered = true)
                    .clickable { onImportTypeSelected(option) }
                    .padding(all = ThemePadding.Medium),
                text = stringResource(option.nameResId),
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.body1Medium
            )
        }
    }
}
