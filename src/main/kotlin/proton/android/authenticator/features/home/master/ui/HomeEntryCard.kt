/*
 * Draws one entry as a rounded, clickable card. The top row holds the issuer, the name and the
 * edit and delete buttons. The bottom row holds the current code, the next code and a countdown
 * ring. Both codes go through HomeEntryCode, which applies the hide-codes and animation settings
 * from the ready state. HomeEntryCodeText then lays the shown string out according to the digit
 * type setting.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import proton.android.authenticator.business.settings.domain.SettingsDigitType
import proton.android.authenticator.features.home.master.R
import proton.android.authenticator.features.home.master.presentation.HomeMasterEntryModel
import proton.android.authenticator.features.home.master.presentation.HomeMasterState
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundSection
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeRadius
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing
import proton.android.authenticator.shared.ui.domain.theme.ThemeThickness
import proton.android.authenticator.shared.ui.R as UiR

/**
 * An entry: issuer and name, edit and delete, its current code (as the settings show codes), the time it has left and
 * the next code.
 */
@Composable
internal fun HomeEntryCard(
    entry: HomeMasterEntryModel,
    state: HomeMasterState.Ready,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // Clipping comes before the background and the click, so the ripple and fill both keep the
    // rounded corners. Padding comes last, so the padded area is clickable too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(ThemeRadius.Medium))
            .backgroundSection(true)
            .clickable(onClick = onClick)
            .padding(start = ThemePadding.Medium, end = ThemePadding.Small, bottom = ThemePadding.Medium),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the text column take whatever width the two icon buttons leave.
            Column(modifier = Modifier.weight(1f)) {
                // An empty issuer shows a fallback label instead of a blank line.
                Text(
                    text = entry.issuer.ifEmpty { stringResource(R.string.home_entries_no_issuer) },
                    color = Theme.colorScheme.textNorm,
                    style = Theme.typography.body1Medium
                )
                Text(text = entry.name, color = Theme.colorScheme.textWeak, style = Theme.typography.body2Regular)
            }
            IconButton(onClick = onEditClick) {
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = stringResource(UiR.string.home_entry_action_edit),
                    tint = Theme.colorScheme.textWeak
                )
            }
            IconButton(onClick = onDeleteClick) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = stringResource(UiR.string.home_entry_action_delete),
                    tint = Theme.colorScheme.textWeak
                )
            }
        }

        Row(
            modifier = Modifier.padding(end = ThemePadding.Small),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)
        ) {
            // The current code takes the free width of the row, so the next code and the ring stay
            // at the end.
            HomeEntryCode(
                code = entry.currentCode,
                state = state,
                style = Theme.typography.title,
                color = Theme.colorScheme.textNorm,
                modifier = Modifier.weight(1f)
            )
            HomeEntryCode(
                code = entry.nextCode,
                state = state,
                style = Theme.typography.body2Regular,
                color = Theme.colorScheme.textWeak
            )
            Box(contentAlignment = Alignment.Center) {
                // Progress is the remaining share of the period: 12 seconds left of 30 draws 0.4
                // of the ring. The number inside shows the 12.
                CircularProgressIndicator(
                    progress = { entry.remainingSeconds.toFloat() / entry.totalSeconds },
                    modifier = Modifier.size(ThemeSpacing.Large),
                    color = Theme.colorScheme.accent,
                    trackColor = Theme.colorScheme.borderSection
                )
                Text(
                    text = entry.remainingSeconds.toString(),
                    color = Theme.colorScheme.textNorm,
                    style = Theme.typography.body2Regular
                )
            }
        }
    }
}

/** Hidden codes show as dots; plain ones in two groups, boxed ones a character a box. */
@Composable
private fun HomeEntryCode(code: String, state: HomeMasterState.Ready, style: TextStyle, color: Color, modifier: Modifier = Modifier) {
    // One dot per character keeps the hidden code as wide as the real one. Because the dots only
    // change when the length does, a new code while hidden does not set off the animation.
    val shownCode = if (state.isHideCodesEnabled) HIDDEN_CHARACTER.repeat(code.length) else code

    if (state.isCodeChangeAnimationEnabled) {
        // The content animates whenever the shown string changes, which happens once per new code
        // when codes are visible.
        AnimatedContent(targetState = shownCode, modifier = modifier, label = "code") { animatedCode ->
            HomeEntryCodeText(animatedCode, state.digitType, style, color)
        }
    } else {
        Box(modifier = modifier) { HomeEntryCodeText(shownCode, state.digitType, style, color) }
    }
}

@Composable
private fun HomeEntryCodeText(code: String, digitType: SettingsDigitType, style: TextStyle, color: Color) {
    // The digit type chooses between one text in two halves and one bordered box per character.
    when (digitType) {
        // The chunk size is half the length rounded up: "123456" becomes "123 456" and "1234567"
        // becomes "1234 567". The minimum of 1 keeps chunked valid for an empty code, which then
        // shows as empty.
        SettingsDigitType.Plain -> Text(
            text = code.chunked(((code.length + 1) / 2).coerceAtLeast(1)).joinToString(separator = " "),
            color = color,
            style = style,
            maxLines = 1
        )

        // Each character gets its own border, with half of the small padding on each side.
        SettingsDigitType.Boxes -> Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.ExtraSmall)) {
            code.forEach { character ->
                Text(
                    text = character.toString(),
                    modifier = Modifier
                        .border(
                            width = ThemeThickness.Small,
                            color = Theme.colorScheme.borderSection,
                            shape = RoundedCornerShape(ThemeRadius.Small)
                        )
                        .padding(horizontal = ThemePadding.Small / 2),
                    color = color,
                    style = style
                )
            }
        }
    }
}

/**
 * A single character, so repeating it code.length times yields exactly one dot per code character.
 */
private const val HIDDEN_CHARACTER = "•"
