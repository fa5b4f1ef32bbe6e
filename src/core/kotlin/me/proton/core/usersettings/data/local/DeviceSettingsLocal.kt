/*
 * Keeps the device-wide telemetry and crash-report consent in one JSON file through Jetpack
 * DataStore and hands it out as domain DeviceSettings. The provider builds the single DataStore,
 * and its Serializer turns the file's bytes into DeviceSettingsPreferences and back. The data
 * source maps each stored value to DeviceSettings, and it changes one flag at a time with
 * updateData.
 */
package me.proton.core.usersettings.data.local

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.proton.core.usersettings.domain.entity.DeviceSettings
import javax.inject.Inject
import javax.inject.Singleton

/** The data store the device settings are kept in (a JSON file of the app). */
@Singleton
class LocalSettingsDataStoreProvider @Inject constructor(
    @ApplicationContext context: Context
) {
    /**
     * Built once, since the provider is a singleton; DataStore allows only one active instance per
     * file in a process.
     */
    val deviceSettingsDataStore: DataStore<DeviceSettingsPreferences> = DataStoreFactory.create(
        serializer = DeviceSettingsPreferences.Serializer,
        produceFile = { File(context.filesDir, "datastore/device_settings.json") }
    )
}

@Serializable
data class DeviceSettingsPreferences(
    val isTelemetryEnabled: Boolean = true,
    val isCrashReportEnabled: Boolean = true
) {
    object Serializer : androidx.datastore.core.Serializer<DeviceSettingsPreferences> {
        override val defaultValue = DeviceSettingsPreferences()

        /**
         * Json's defaults fill missing keys from the constructor defaults, so {} reads as both
         * true, and they reject unknown keys. Malformed text becomes a CorruptionException. No
         * corruption handler is given to the factory, so that exception reaches readers.
         */
        override suspend fun readFrom(input: InputStream): DeviceSettingsPreferences = try {
            Json.decodeFromString(serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            throw CorruptionException("Device settings cannot be read.", e)
        }

        /**
         * Json leaves out values equal to their defaults by default, so (false, true) is written
         * as {"isTelemetryEnabled":false}, and reading it back restores the true.
         */
        override suspend fun writeTo(t: DeviceSettingsPreferences, output: OutputStream) =
            output.write(Json.encodeToString(serializer(), t).encodeToByteArray())
    }
}

interface DeviceSettingsLocalDataSource {
    fun observeDeviceSettings(): Flow<DeviceSettings>

    suspend fun getDeviceSettings(): DeviceSettings

    suspend fun updateIsTelemetryEnabled(isEnabled: Boolean)

    suspend fun updateIsCrashReportEnabled(isEnabled: Boolean)
}

class DeviceSettingsLocalDataSourceImpl @Inject constructor(
    provider: LocalSettingsDataStoreProvider
) : DeviceSettingsLocalDataSource {

    private val dataStore = provider.deviceSettingsDataStore

    override fun observeDeviceSettings(): Flow<DeviceSettings> =
        kotlinx.coroutines.flow.flow { dataStore.data.collect { emit(DeviceSettings(it.isTelemetryEnabled, it.isCrashReportEnabled)) } }

    override suspend fun getDeviceSettings(): DeviceSettings = observeDeviceSettings().first()

    override suspend fun updateIsTelemetryEnabled(isEnabled: Boolean) {
        // updateData passes in the latest stored value and serializes writers, so copy keeps the
        // other flag as it is.
        dataStore.updateData { it.copy(isTelemetryEnabled = isEnabled) }
    }

    override suspend fun updateIsCrashReportEnabled(isEnabled: Boolean) {
        dataStore.updateData { it.copy(isCrashReportEnabled = isEnabled) }
    }
}
