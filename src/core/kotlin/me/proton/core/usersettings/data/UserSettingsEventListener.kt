/*
 * Event listener for account events. It pulls the "UserSettings" object out of an event response
 * body, wraps it as one Update event for the config's user, and writes it through the repository
 * inside a settings database transaction. A reset-all asks the repository for the user's settings
 * with refresh set.
 */
package me.proton.core.usersettings.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.Action
import me.proton.core.eventmanager.domain.entity.Event
import me.proton.core.eventmanager.domain.entity.EventsResponse
import me.proton.core.usersettings.data.api.UserSettingsResponse
import me.proton.core.usersettings.data.db.UserSettingsDatabase
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import javax.inject.Inject
import javax.inject.Singleton

/** Applies the "UserSettings" of the account's events to the kept settings. */
@Singleton
class UserSettingsEventListener @Inject constructor(
    private val db: UserSettingsDatabase,
    private val repository: UserSettingsRepository
) : EventListener<String, UserSettingsResponse>() {

    override val type = Type.Core
    override val order = 1

    /**
     * A body without the UserSettings key decodes to null, which gives null instead of a list, so
     * no event is produced. Unknown keys in the body are ignored by the json instance below.
     */
    override suspend fun deserializeEvents(config: EventManagerConfig, response: EventsResponse) =
        json.decodeFromString(SettingsEvents.serializer(), response.body).settings
            ?.let { listOf(Event(Action.Update, config.userId.id, it)) }

    /**
     * Lets the event manager run this listener's writes in one transaction of the settings
     * database.
     */
    override suspend fun <R> inTransaction(block: suspend () -> R): R = db.inTransaction(block)

    /**
     * Each entity is mapped with the config's user id and stored; an empty list writes nothing.
     */
    override suspend fun onUpdate(config: EventManagerConfig, entities: List<UserSettingsResponse>) =
        entities.forEach { repository.updateUserSettings(it.toUserSettings(config.userId)) }

    /**
     * The returned settings are discarded; only the refresh side effect of the call matters here.
     */
    override suspend fun onResetAll(config: EventManagerConfig) {
        repository.getUserSettings(config.userId, refresh = true)
    }

    /**
     * Only the UserSettings field of the whole event body is modelled here; its default of null is
     * what makes an absent key decode.
     */
    @Serializable
    private data class SettingsEvents(@SerialName("UserSettings") val settings: UserSettingsResponse? = null)

    private companion object {
        /**
         * ignoreUnknownKeys is required because the event body carries many other keys besides
         * UserSettings.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
