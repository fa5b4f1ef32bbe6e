/*
 * Lays out the settings screen from a Ready state: an optional banner, then titled sections of
 * rows, an optional discover section and the version line. Every row is built on one clickable
 * row, in three kinds: plain, with a switch, and with a dropdown of options. The layout holds no
 * setting itself. Each row shows the value in the state and reports the user's choice to a
 * callback, so the shown value changes only when a new state arrives. The export file name and the
 * support URLs are resolved here and passed to the callbacks.
 */
package proton.android.authenticator.features.settings.master.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.business.settings.domain.SettingsDigitType
import proton.android.authenticator.business.settings.domain.SettingsSearchBarType
import proton.android.authenticator.business.settings.domain.SettingsThemeType
import proton.android.authenticator.features.settings.master.R
import proton.android.authenticator.features.settings.master.presentation.SettingsMasterDiscoverApp
import proton.android.authenticator.features.settings.master.presentation.SettingsMasterState
import proton.android.authenticator.shared.ui.R as CoreR
import proton.android.authenticator.shared.ui.domain.models.UiSelectorOption
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundSection
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeRadius
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * The settings, by section; every row hands its choice to the callbacks.
 */
@Composable
internal fun SettingsContent(
    modifier: Modifier,
    uiState: SettingsMasterState.Ready,
    onPassBannerClose: () -> Unit,
    onBackupsClick: () -> Unit,
    onSyncClick: (Boolean) -> Unit,
    onAppLockTypeClick: (SettingsAppLockType, Context) -> Unit,
    onTapToRevealClick: (Boolean) -> Unit,
    onThemeClick: (SettingsThemeType) -> Unit,
    onSearchBarTypeClick: (SettingsSearchBarType) -> Unit,
    onDigitTypeClick: (SettingsDigitType) -> Unit,
    onCodeChangeAnimationClick: (Boolean) -> Unit,
    onImportClick: () -> Unit,
    onExportClick: (String) -> Unit,
    onHowToClick: (String) -> Unit,
    onFeedbackClick: (String) -> Unit,
    onViewLogsClick: () -> Unit,
    onVersionNameClick: () -> Unit,
    onDiscoverAppClick: (packageName: String, deepLink: String) -> Unit
) {
    // Read during composition so the lock row can pass it on; the view model needs it for the
    // prompt and the prompt's strings.
    val context = LocalContext.current
    val settings = uiState.settings
    // Resolved during composition because stringResource is composable and cannot run inside the
    // click lambdas below.
    val howToUrl = stringResource(id = CoreR.string.settings_support_how_to_url)
    val feedbackUrl = stringResource(id = CoreR.string.settings_support_feedback_url)

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)) {
        // The banner's click and the discover rows share onDiscoverAppClick, each passing the
        // app's id and url.
        if (uiState.isPassBannerVisible) {
            SettingsPassBanner(
                app = uiState.passApp,
                onClick = { onDiscoverAppClick(uiState.passApp.id, uiState.passApp.url) },
                onClose = onPassBannerClose
            )
        }

        SettingsSection(title = stringResource(id = R.string.settings_security_section)) {
            SettingsRow(title = stringResource(id = R.string.settings_security_title_backups), onClick = onBackupsClick)
            // Checked follows settings.isSyncEnabled, which the state shows as off while no user
            // is signed in.
            SettingsSwitchRow(
                title = stringResource(id = R.string.settings_security_title_sync),
                description = stringResource(id = R.string.settings_security_description_sync),
                isChecked = settings.isSyncEnabled,
                onCheckedChange = onSyncClick
            )
            // The context is added here because the options carry only the lock type.
            SettingsSelectorRow(
                title = stringResource(id = R.string.settings_security_title_lock),
                options = uiState.appLockOptions,
                onSelect = { appLockType -> onAppLockTypeClick(appLockType, context) }
            )
            SettingsSwitchRow(
                title = stringResource(id = R.string.settings_security_title_hide_codes),
                isChecked = settings.isHideCodesEnabled,
                onCheckedChange = onTapToRevealClick
            )
        }

        SettingsSection(title = stringResource(id = R.string.settings_appearance_section)) {
            SettingsSelectorRow(
                title = stringResource(id = R.string.settings_appearance_title_theme),
                options = uiState.themeOptions,
                onSelect = onThemeClick
            )
            SettingsSelectorRow(
                title = stringResource(id = R.string.settings_appearance_title_search_bar_position),
                options = uiState.searchBarOptions,
                onSelect = onSearchBarTypeClick
            )
            SettingsSelectorRow(
                title = stringResource(id = R.string.settings_appearance_title_digit_style),
                options = uiState.digitOptions,
                onSelect = onDigitTypeClick
            )
            SettingsSwitchRow(
                title = stringResource(id = R.string.settings_appearance_title_animate_code_change),
                isChecked = settings.isCodeChangeAnimationEnabled,
                onCheckedChange = onCodeChangeAnimationClick
            )
        }

        SettingsSection(title = stringResource(id = R.string.settings_data_management_section)) {
            SettingsRow(title = stringResource(id = R.string.settings_data_management_title_import), onClick = onImportClick)
            // Every export offers the same file name, which is kept in the state's constants
            // rather than here.
            SettingsRow(
                title = stringResource(id = R.string.settings_data_management_title_export),
                onClick = { onExportClick(SettingsMasterState.EXPORT_FILE_NAME) }
            )
        }

        SettingsSection(title = stringResource(id = R.string.settings_support_section)) {
            // The URL comes from the shared UI module's strings, resolved above.
            SettingsRow(title = stringResource(id = R.string.settings_support_title_how_to), onClick = { onHowToClick(howToUrl) })
            SettingsRow(
                title = stringResource(id = R.string.settings_support_title_feedback),
                onClick = { onFeedbackClick(feedbackUrl) }
            )
        }

        SettingsSection(title = stringResource(id = R.string.settings_application_section)) {
            SettingsRow(title = stringResource(id = R.string.settings_application_title_view_logs), onClick = onViewLogsClick)
        }

        // With no apps to show, the whole section and its title are left out.
        if (uiState.discoverApps.isNotEmpty()) {
            SettingsSection(title = stringResource(id = R.string.settings_discover_section)) {
                uiState.discoverApps.forEach { app ->
                    SettingsDiscoverAppRow(app = app, onClick = { onDiscoverAppClick(app.id, app.url) })
                }
            }
        }

        // The whole padded width is clickable because clickable comes before padding.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onVersionNameClick)
                .padding(vertical = ThemePadding.Medium),
            text = stringResource(id = R.string.settings_app_version, uiState.appVersionName),
            color = Theme.colorScheme.textWeak,
            style = Theme.typography.body2Regular
        )
    }
}

/**
 * Puts a header in upper case above a rounded, bordered card that holds the rows.
 */
@Composable
private fun SettingsSection(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small)) {
        Text(text = title.uppercase(), color = Theme.colorScheme.textWeak, style = Theme.typography.header)
        // The clip comes before the background so the bordered background follows the rounded
        // corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(ThemeRadius.Medium))
                .backgroundSection(isBordered = true)
        ) {
            content()
        }
    }
}

/**
 * The base of every row: clickable over its full padded area, with the title and optional
 * description on the left and an optional trailing slot on the right.
 */
@Composable
private fun SettingsRow(
    title: String,
    onClick: () -> Unit,
    description: String? = null,
    trailing: @Composable () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = ThemePadding.Medium, vertical = ThemePadding.MediumSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.Small)
    ) {
        // weight(1f) gives the text all the free width, which pushes the trailing content to the
        // end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = Theme.colorScheme.textNorm, style = Theme.typography.body1Regular)
            // A null description shows no second line.
            description?.let { text ->
                Text(text = text, color = Theme.colorScheme.textWeak, style = Theme.typography.body2Regular)
            }
        }
        trailing()
    }
}

@Composable
private fun SettingsSwitchRow(
    title: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    description: String? = null
) {
    // A tap on the row reports the opposite of the shown value, just as the switch does; for
    // example, a row shown as on sends false. The switch stays as shown until a new state arrives.
    SettingsRow(title = title, description = description, onClick = { onCheckedChange(!isChecked) }) {
        Switch(checked = isChecked, onCheckedChange = onCheckedChange)
    }
}

/**
 * Shows the selected option; a click opens the list of options.
 */
@Composable
private fun <T> SettingsSelectorRow(title: String, options: List<UiSelectorOption<T>>, onSelect: (T) -> Unit) {
    // The open state belongs to this row and survives recompositions, but it is not kept in the
    // view model.
    var isExpanded by remember { mutableStateOf(false) }

    // The Box anchors the menu to the row.
    Box {
        SettingsRow(title = title, onClick = { isExpanded = true }) {
            // Shows the first selected option's text; with none selected, the trailing slot stays
            // empty.
            options.firstOrNull { option -> option.isSelected }?.let { option ->
                Text(text = option.text.asString(), color = Theme.colorScheme.textWeak, style = Theme.typography.body2Regular)
            }
        }
        DropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
            // Picking the option that is already selected only closes the menu. onSelect runs only
            // for a real change, so the lock prompt, for example, is not shown when nothing would
            // change.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(text = option.text.asString()) },
                    onClick = {
                        isExpanded = false
                        if (!option.isSelected) onSelect(option.value)
                    }
                )
            }
        }
    }
}

/**
 * Shows an app's icon, title and description, and the whole row calls onClick.
 */
@Composable
private fun SettingsDiscoverAppRow(app: SettingsMasterDiscoverApp, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = ThemePadding.Medium, vertical = ThemePadding.MediumSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)
    ) {
        // There is no content description because the title beside the icon names the app.
        Image(modifier = Modifier.size(40.dp), painter = app.icon.asPainter(), contentDescription = null)
        Column {
            Text(text = app.title.asString(), color = Theme.colorScheme.textNorm, style = Theme.typography.body1Regular)
            Text(text = app.description.asString(), color = Theme.colorScheme.textWeak, style = Theme.typography.body2Regular)
        }
    }
}

/**
 * A card with the app's icon, a fixed description and a close button; a tap anywhere else on the
 * card calls onClick.
 */
@Composable
private fun SettingsPassBanner(app: SettingsMasterDiscoverApp, onClick: () -> Unit, onClose: () -> Unit) {
    // clip comes before clickable so the press ripple stays inside the rounded shape. Padding is
    // only at the start because the close button brings its own touch area at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(ThemeRadius.Medium))
            .backgroundSection(isBordered = true)
            .clickable(onClick = onClick)
            .padding(start = ThemePadding.Medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)
    ) {
        Image(modifier = Modifier.size(40.dp), painter = app.icon.asPainter(), contentDescription = null)
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.settings_pass_banner_description),
            color = Theme.colorScheme.textNorm,
            style = Theme.typography.body2Regular
        )
        // The close button handles its own taps, so closing the banner does not also trigger the
        // banner's onClick.
        IconButton(onClick = onClose) {
            Icon(
                painter = painterResource(id = CoreR.drawable.ic_cross),
                contentDescription = null,
                tint = Theme.colorScheme.textWeak
            )
        }
    }
}
