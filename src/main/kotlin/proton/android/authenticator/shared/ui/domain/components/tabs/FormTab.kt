/*
 * Draws a labelled segmented selector: an uppercase caption above a pill-shaped row with one tab
 * per string in tabs. The function keeps no state. The caller owns selectedTabIndex and must
 * change it in response to onTabSelected, because a tap only reports an index. Selection is shown
 * by a background on the chosen tab, not by the default indicator.
 */
package proton.android.authenticator.shared.ui.domain.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import java.util.Locale
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundDropdownMenu
import proton.android.authenticator.shared.ui.domain.modifiers.applyIf
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeRadius
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

@Suppress("UnusedPrivateMember")
@Composable
fun FormTab(
    title: String,
    selectedTabIndex: Int,
    tabs: List<String>,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small),
        horizontalAlignment = Alignment.Start
    ) {
        // Locale.ROOT keeps the caption's casing independent of the device locale, so under a
        // Turkish locale "i" still becomes "I" and not a dotted capital.
        Text(
            modifier = Modifier.padding(start = ThemeSpacing.Medium),
            text = title.uppercase(Locale.ROOT),
            color = Theme.colorScheme.textWeak,
            style = Theme.typography.header
        )
        // Clipping to CircleShape rounds the row's ends. The indicator and divider are emptied, so
        // the per-tab background is the only sign of selection.
        TabRow(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CircleShape),
            selectedTabIndex = selectedTabIndex,
            containerColor = Theme.colorScheme.inputBackground,
            contentColor = Theme.colorScheme.backgroundDropdown,
            indicator = { },
            divider = { },
            tabs = {
                repeat(tabs.size) { index ->
                    val isSelected = (selectedTabIndex == index)
                    // isSelected gates the backgroundDropdownMenu block. If selectedTabIndex
                    // matches no index from 0 until tabs.size, no tab gets it.
                    val selectedModifier = Modifier.applyIf(isSelected) {
                        backgroundDropdownMenu()
                    }
                    // Padding comes before the clip so the rounded shape sits ExtraSmall inside
                    // the row. The selected background comes after the clip so it takes the
                    // RoundedCornerShape.
                    Tab(
                        modifier =
                            Modifier
                                .padding(ThemeSpacing.ExtraSmall)
                                .clip(RoundedCornerShape(ThemeRadius.Large))
                                .then(selectedModifier),
                        selected = isSelected,
                        onClick = { onTabSelected(index) },
                        text = {
                            Text(
                                modifier = Modifier,
                                text = tabs[index],
                                color = Theme.colorScheme.textNorm,
                                style = Theme.typography.body1Regular
                            )
                        }
                    )
                }
            }
        )
    }
}
