/*
 * Keeps boolean settings as strings in a properties file under the app's files directory, read and
 * written through one DataStore. get reads the current map, and set rewrites it with one key
 * changed.
 */
package me.proton.core.notification.presentation

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.Properties
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/** The notification settings kept on the device (a properties file through a DataStore). */
@Singleton
class NotificationDataStoreProvider @Inject constructor(@ApplicationContext context: Context) {

    /**
     * Built once in this singleton, since DataStore allows only a single active instance per file.
     */
    val dataStore: DataStore<Map<String, String>> = DataStoreFactory.create(
        serializer = PropertiesSerializer,
        produceFile = { File(context.filesDir, "datastore/core-notification.properties") }
    )

    /**
     * An absent key gives null, and null.toBoolean() is false, so unset settings read as false.
     */
    suspend fun get(key: String): Boolean = dataStore.data.first()[key].toBoolean()

    suspend fun set(key: String, value: Boolean) {
        // Stores the value as the text true or false, which get parses back.
        dataStore.updateData { it + (key to value.toString()) }
    }

    private object PropertiesSerializer : Serializer<Map<String, String>> {
        override val defaultValue: Map<String, String> = emptyMap()
        override suspend fun readFrom(input: InputStream): Map<String, String> =
            Properties().apply { load(input) }.let { p -> p.stringPropertyNames().associateWith { p.getProperty(it) } }
        /**
         * Writes every entry of the map, which readFrom loads back as strings.
         */
        override suspend fun writeTo(t: Map<String, String>, output: OutputStream) =
            Properties().apply { putAll(t) }.store(output, null)
    }
}
