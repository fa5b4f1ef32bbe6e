/*
 * Renders the backups settings screen and owns its two system launchers. One is a folder picker
 * whose result gets persistable read and write access and is then passed up. The other is a
 * notification-permission request that continues to the folder picker whatever the user answers.
 * The on/off row either disables backups or starts that picker path, going first through an
 * explanatory dialog on Android 13 and later when notifications are not yet granted. The rows
 * share one clickable layout, and the frequency row opens a dropdown of the state's options.
 */
package proton.android.authenticator.features.backups.master.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import java.text.DateFormat
import java.util.Date
import proton.android.authenticator.business.backups.domain.BackupFrequencyType
import proton.android.authenticator.features.backups.master.R
import proton.android.authenticator.features.backups.master.presentation.BackupsMasterState
import proton.android.authenticator.shared.ui.domain.components.buttons.PrimaryActionButton
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundSection
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeRadius
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * Turning backups on picks their folder (asking first, where the system needs it, to allow the backup notifications);
 * while they are on, the folder, the frequency, how many backups there are and when the last one was made show, and a
 * backup can be made at once.
 */
@Composable
internal fun BackupsMasterContent(
    modifier: Modifier,
    backupsMasterState: BackupsMasterState,
    onDisableBackup: () -> Unit,
    onFolderPicked: (Uri) -> Unit,
    onUpdateBackupFrequency: (BackupFrequencyType) -> Unit,
    onCreateBackup: () -> Unit
) {
    // Used inside the callbacks to check the notification permission and to take the folder grant.
    val context = LocalContext.current
    // Held with remember rather than rememberSaveable, so the dialog closes again if the activity
    // is recreated.
    var isPermissionDialogShown by remember { mutableStateOf(false) }

    // The folder stays writable for the backup worker after the app restarts.
    val folderLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        uri?.let { folderUri ->
            context.contentResolver.takePersistableUriPermission(
                folderUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            // Reached only when a folder was picked; a cancelled picker returns null, and backups
            // stay as they were.
            onFolderPicked(folderUri)
        }
    }
    // The grant result is ignored: denying notifications still leads on to picking a folder, so
    // backups can be turned on either way.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        folderLauncher.launch(null)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)) {
        // The setting rows sit together in one rounded, bordered section; the count, the last
        // backup time and the button follow below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(ThemeRadius.Medium))
                .backgroundSection(isBordered = true)
        ) {
            BackupsRow(
                title = stringResource(R.string.backups_automatic_backups_title),
                onClick = {
                    when {
                        // Checked first, so an enabled switch always disables whatever the
                        // permission state; only turning backups on goes through the permission
                        // check.
                        backupsMasterState.isEnabled -> onDisableBackup()
                        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU);
                        // on older versions, or once it is granted, the picker opens straight
                        // away.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED -> isPermissionDialogShown = true

                        else -> folderLauncher.launch(null)
                    }
                }
            ) {
                // onCheckedChange is null, so the switch only displays and the whole row takes the
                // tap; it flips only after the stored backup changes.
                Switch(checked = backupsMasterState.isEnabled, onCheckedChange = null)
            }

            // The folder and frequency rows are shown only while backups are on.
            if (backupsMasterState.isEnabled) {
                // Picking a new folder here also goes through onFolderPicked, which sets enabled
                // again along with the new URI.
                BackupsRow(
                    title = stringResource(R.string.backups_automatic_backups_location_title),
                    description = backupsMasterState.directoryName,
                    onClick = { folderLauncher.launch(null) }
                )
                BackupsFrequencyRow(backupsMasterState = backupsMasterState, onSelect = onUpdateBackupFrequency)
            }
        }

        if (backupsMasterState.isEnabled) {
            // The count is passed twice, once to choose the plural form and once as the format
            // argument; for example, 1 selects the singular text.
            Text(
                text = pluralStringResource(R.plurals.backups_backup_count_description, backupsMasterState.count, backupsMasterState.count),
                color = Theme.colorScheme.textWeak,
                style = Theme.typography.body2Regular
            )
            // Hidden while lastBackupMillis is null, before any backup has been made; otherwise
            // the time is formatted in the device locale with a medium date and a short time.
            backupsMasterState.lastBackupMillis?.let { millis ->
                Text(
                    text = stringResource(
                        R.string.backups_last_backup_description,
                        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(millis))
                    ),
                    color = Theme.colorScheme.textWeak,
                    style = Theme.typography.body2Regular
                )
            }
            // Makes a backup at once, whatever frequency is set.
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.backups_backup_now_button),
                onClick = onCreateBackup
            )
        }
    }

    // Cancelling still opens the picker, so backups can be enabled without notifications, while
    // dismissing from outside the dialog drops the enabling altogether.
    if (isPermissionDialogShown) {
        AlertDialogScreen(
            title = UiText.Resource(R.string.backups_notifications_permission_dialog_title),
            message = UiText.Resource(R.string.backups_notifications_permission_dialog_explanation),
            confirmText = UiText.Resource(R.string.backups_notifications_permission_dialog_allow),
            onConfirmation = {
                isPermissionDialogShown = false
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            },
            onDismissRequest = { isPermissionDialogShown = false },
            cancelText = UiText.Resource(R.string.backups_notifications_permission_dialog_deny),
            onCancellation = {
                isPermissionDialogShown = false
                folderLauncher.launch(null)
            }
        )
    }
}

/**
 * Shared row layout: the text column takes the leftover width by weight, which pushes the trailing
 * slot to the end, and the whole row is the click target.
 */
@Composable
private fun BackupsRow(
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
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = Theme.colorScheme.textNorm, style = Theme.typography.body1Regular)
            // The second line is left out when null, for example on the location row while no
            // folder URI is stored.
            description?.let { text ->
                Text(text = text, color = Theme.colorScheme.textWeak, style = Theme.typography.body2Regular)
            }
        }
        trailing()
    }
}

@Composable
private fun BackupsFrequencyRow(backupsMasterState: BackupsMasterState, onSelect: (BackupFrequencyType) -> Unit) {
    // Only whether the menu is open lives here; the chosen frequency comes from
    // BackupsMasterState.
    var isExpanded by remember { mutableStateOf(false) }

    // The Box anchors the dropdown to the row so the menu opens over it.
    Box {
        BackupsRow(title = stringResource(R.string.backups_frequency_title), onClick = { isExpanded = true }) {
            // Shows the selected option's label as the trailing value, or nothing if no option
            // matches.
            backupsMasterState.frequencyOptions.firstOrNull { option -> option.isSelected }?.let { option ->
                Text(text = option.text.asString(), color = Theme.colorScheme.textWeak, style = Theme.typography.body2Regular)
            }
        }
        DropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
            // Picking the frequency already selected only closes the menu, and no update is sent.
            backupsMasterState.frequencyOptions.forEach { option ->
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
