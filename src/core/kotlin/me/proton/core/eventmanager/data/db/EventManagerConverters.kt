/*
 * Room converters that store an event-loop config as "<kind>:<user id>" text and the RefreshType
 * and State enums by constant name, with null passed through. EventWorker and
 * EventWorkerManagerImpl reuse the config text for input data and work names.
 */
package me.proton.core.eventmanager.data.db

import androidx.room.TypeConverter
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.RefreshType
import me.proton.core.eventmanager.domain.entity.State

class EventManagerConverters {

    /** A config as "<kind>:<user id>", e.g. "Core:abc". */
    @TypeConverter
    fun fromEventManagerConfigToString(value: EventManagerConfig?): String? = when (value) {
        null -> null
        is EventManagerConfig.Core -> "$CORE:${value.userId.id}"
    }

    @TypeConverter
    fun fromStringToEventManagerConfig(value: String?): EventManagerConfig? = value?.let {
        // Splits at the first colon only, so "Core:a:b" gives user id "a:b"; an unknown kind
        // throws.
        when (val kind = it.substringBefore(':')) {
            CORE -> EventManagerConfig.Core(UserId(it.substringAfter(':')))
            else -> error("Unknown event manager config: $kind")
        }
    }

    @TypeConverter
    fun fromRefreshTypeToString(value: RefreshType?): String? = value?.name

    /**
     * valueOf throws for a name no constant has, so renaming a constant breaks stored rows.
     */
    @TypeConverter
    fun fromStringToRefreshType(value: String?): RefreshType? = value?.let { RefreshType.valueOf(it) }

    @TypeConverter
    fun fromStateToString(value: State?): String? = value?.name

    @TypeConverter
    fun fromStringToState(value: String?): State? = value?.let { State.valueOf(it) }

    private companion object {
        const val CORE = "Core"
    }
}
