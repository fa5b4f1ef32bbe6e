package me.proton.core.telemetry.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import me.proton.core.domain.entity.UserId

/** A stored usage event; [values] and [dimensions] as JSON objects, no [userId] for an event of no account. */
@Entity
data class TelemetryEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val userId: UserId?,
    val group: String,
    val name: String,
    val values: String,
    val dimensions: String,
    val timestamp: Long
)
