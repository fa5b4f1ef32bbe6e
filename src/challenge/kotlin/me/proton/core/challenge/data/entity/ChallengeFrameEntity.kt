/*
 * Room row for one challenge frame, keyed by its frame name alone, so a frame name is unique
 * across all flows.
 */
package me.proton.core.challenge.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ChallengeFrameEntity(
    @PrimaryKey
    val challengeFrame: String,
    val flow: String,
    val focusTime: List<Int>,
    val clicks: Int,
    val copy: List<String>,
    val paste: List<String>,
    val keys: List<String>
)
