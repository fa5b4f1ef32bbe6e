/*
 * Maps between Backup and the BackupPreferences proto kept in a DataStore. observe converts each
 * stored snapshot, and update builds a whole new message from a Backup. Absent values fall back to
 * defaults: an empty directory string reads as no folder, and a timestamp that is not set reads as
 * no last backup.
 */
package proton.android.authenticator.business.backups.infrastructure.preferences.datastore

import android.net.Uri
import androidx.datastore.core.DataStore
import com.google.protobuf.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.business.backups.domain.BackupFrequencyType
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource
import proton.android.authenticator.proto.preferences.backups.BackupPreferences
import proton.android.authenticator.proto.preferences.backups.BackupPreferencesFrequency

class DataStoreBackupPreferencesDataSource @Inject constructor(
    private val backupPreferencesDataStore: DataStore<BackupPreferences>
) : PreferencesDataSource<Backup> {

    /**
     * DataStore emits the current data and then each change, and the map runs for each emission.
     * The timestamp becomes seconds * 1000 + nanos / 1_000_000: for example, seconds 1 and nanos
     * 500_000_000 give 1500.
     */
    override fun observe(): Flow<Backup> = backupPreferencesDataStore.data.map { preferences ->
        Backup(
            isEnabled = preferences.isBackupEnabled,
            frequencyType = when (preferences.frequency) {
                // Only the three other frequencies are matched. DAILY, and any other value the
                // proto holds, becomes Daily.
                BackupPreferencesFrequency.BACKUP_FREQUENCY_WEEKLY -> BackupFrequencyType.Weekly
                BackupPreferencesFrequency.BACKUP_FREQUENCY_MONTHLY -> BackupFrequencyType.Monthly
                BackupPreferencesFrequency.BACKUP_FREQUENCY_QA -> BackupFrequencyType.QA
                else -> BackupFrequencyType.Daily
            },
            count = preferences.backupCount,
            lastBackupMillis = preferences.takeIf { it.hasLastBackupDate() }?.lastBackupDate
                ?.let { it.seconds * 1000 + it.nanos / 1_000_000 },
            directoryUri = preferences.directoryUri.takeIf { it.isNotEmpty() }?.let(Uri::parse)
        )
    }

    /**
     * updateData replaces the whole message with the one built here.
     */
    override suspend fun update(preferences: Backup) {
        backupPreferencesDataStore.updateData {
            // A new builder, not a copy of the current data, so the Backup alone decides every
            // field and any field not set here is cleared.
            BackupPreferences.newBuilder()
                .setIsBackupEnabled(preferences.isEnabled)
                .setFrequency(
                    when (preferences.frequencyType) {
                        // Every BackupFrequencyType maps, so the when needs no else. A new type
                        // has to be added both here and in observe.
                        BackupFrequencyType.Daily -> BackupPreferencesFrequency.BACKUP_FREQUENCY_DAILY
                        BackupFrequencyType.Weekly -> BackupPreferencesFrequency.BACKUP_FREQUENCY_WEEKLY
                        BackupFrequencyType.Monthly -> BackupPreferencesFrequency.BACKUP_FREQUENCY_MONTHLY
                        BackupFrequencyType.QA -> BackupPreferencesFrequency.BACKUP_FREQUENCY_QA
                    }
                )
                .setBackupCount(preferences.count)
                .setDirectoryUri(preferences.directoryUri?.toString().orEmpty())
                .apply {
                    // Null leaves the timestamp unset, which observe reads back as null. Example:
                    // 1500 ms becomes seconds 1 and nanos 500_000_000.
                    preferences.lastBackupMillis?.let { millis ->
                        setLastBackupDate(
                            Timestamp.newBuilder()
                                .setSeconds(millis / 1000)
                                .setNanos((millis % 1000).toInt() * 1_000_000)
                        )
                    }
                }
                .build()
        }
    }

}
