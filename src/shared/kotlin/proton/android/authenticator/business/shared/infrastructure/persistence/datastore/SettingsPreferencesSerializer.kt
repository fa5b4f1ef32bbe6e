package proton.android.authenticator.business.shared.infrastructure.persistence.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import proton.android.authenticator.proto.preferences.settings.SettingsPreferences

/**
 * Reads and writes the settings DataStore file. With no file yet the app is on its first run, so the default value
 * says so (the proto default would say it is not).
 */
object SettingsPreferencesSerializer : Serializer<SettingsPreferences> {

    /**
     * A missing file reads as the first run. A stored file without the flag reads as false.
     */
    override val defaultValue: SettingsPreferences = SettingsPreferences.newBuilder().setIsFirstRun(true).build()

    override suspend fun readFrom(input: InputStream): SettingsPreferences = try {
        SettingsPreferences.parseFrom(input)
    } catch (error: InvalidProtocolBufferException) {
        // With no corruption handler set in the factory, a damaged file fails every read instead
        // of falling back to this default.
        throw CorruptionException("Cannot read settings preferences", error)
    }

    override suspend fun writeTo(t: SettingsPreferences, output: OutputStream) {
        t.writeTo(output)
    }

}
