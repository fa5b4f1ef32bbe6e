package me.proton.core.testing

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.withTransaction
import me.proton.core.challenge.data.db.ChallengeConverters
import me.proton.core.challenge.data.db.ChallengeDatabase
import me.proton.core.challenge.data.entity.ChallengeFrameEntity
import me.proton.core.data.room.db.CommonConverters
import me.proton.core.eventmanager.data.db.EventManagerConverters
import me.proton.core.eventmanager.data.db.EventMetadataDatabase
import me.proton.core.eventmanager.data.entity.EventMetadataEntity
import me.proton.core.featureflag.data.db.FeatureFlagDatabase
import me.proton.core.featureflag.data.entity.FeatureFlagEntity
import me.proton.core.notification.data.local.db.NotificationConverters
import me.proton.core.notification.data.local.db.NotificationDatabase
import me.proton.core.notification.data.local.db.NotificationEntity
import me.proton.core.push.data.local.db.PushDatabase
import me.proton.core.push.data.local.db.PushEntity
import me.proton.core.telemetry.data.db.TelemetryDatabase
import me.proton.core.telemetry.data.entity.TelemetryEventEntity

/** The tables of the event, flag, telemetry, challenge, push and notification modules, for their tests. */
@Database(
    entities = [
        EventMetadataEntity::class, FeatureFlagEntity::class, TelemetryEventEntity::class, ChallengeFrameEntity::class,
        PushEntity::class, NotificationEntity::class
    ],
    version = 1
)
@TypeConverters(CommonConverters::class, EventManagerConverters::class, ChallengeConverters::class, NotificationConverters::class)
abstract class EventsTestDatabase :
    RoomDatabase(),
    EventMetadataDatabase,
    FeatureFlagDatabase,
    TelemetryDatabase,
    ChallengeDatabase,
    PushDatabase,
    NotificationDatabase {

    override suspend fun <R> inTransaction(block: suspend () -> R): R = withTransaction(block)
}
