package me.proton.core.configuration

import android.content.Context
import android.database.Cursor
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Reads a configuration that a configuration provider on the device publishes, one row per configuration class, at
 * `content://[AUTHORITY]/config/<class name>`. The row, by column name, can be given to
 * [EnvironmentConfiguration.fromMap].
 */
class ContentResolverConfigManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /** The published values for [className], or null when no provider answers or it has none. */
    fun queryAtClassPath(className: String): Map<String, Any?>? {
        // The class name is used as the last path segment exactly as given.
        val uri = Uri.parse("content://$AUTHORITY/config/$className")
        // A missing provider, or a query that throws, gives null here instead of failing the
        // caller; query may also return null itself.
        val cursor = runCatching { context.contentResolver.query(uri, null, null, null, null) }.getOrNull()
        // use closes the cursor on every path. Only the first row is read, and an empty cursor
        // gives null.
        return cursor?.use { row ->
            if (!row.moveToFirst()) return@use null
            (0 until row.columnCount).associate { index ->
                row.getColumnName(index) to when (row.getType(index)) {
                    // Integer columns come back as Long and every other type is read as text.
                    // fromMap accepts both for useDefaultPins.
                    Cursor.FIELD_TYPE_NULL -> null
                    Cursor.FIELD_TYPE_INTEGER -> row.getLong(index)
                    else -> row.getString(index)
                }
            }
        }
    }

    /**
     * This must equal the authority the configuration provider declares, or every query finds no
     * provider and returns null.
     */
    companion object {
        const val AUTHORITY = "me.proton.core.configuration.configurator"
    }
}
