package proton.android.authenticator.business.shared.infrastructure.persistence.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import proton.android.authenticator.proto.preferences.backups.BackupPreferences

/**
 * Reads and writes the backups DataStore file. With no file yet the proto default applies: backups off, daily, none
 * made, no folder.
 */
object BackupPreferencesSerializer : Serializer<BackupPreferences> {

    /**
     * Used while the file does not exist yet.
     */
    override val defaultValue: BackupPreferences = BackupPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): BackupPreferences = try {
        BackupPreferences.parseFrom(input)
    } catch (error: InvalidProtocolBufferException) {
        // Rethrown as CorruptionException, the error DataStore expects. The factory sets no
        // corruption handler, so reads fail rather than reset.
        throw CorruptionException("Cannot read backup preferences", error)
    }

    override suspend fun writeTo(t: BackupPreferences, output: OutputStream) {
        t.writeTo(output)
    }

}
