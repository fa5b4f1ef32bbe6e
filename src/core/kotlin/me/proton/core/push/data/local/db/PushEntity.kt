/*
 * Holds one stored push. The userId and pushId key keeps equal push ids distinct per user.
 */
package me.proton.core.push.data.local.db

import androidx.room.Entity
import me.proton.core.domain.entity.UserId

@Entity(primaryKeys = ["userId", "pushId"])
data class PushEntity(
    val userId: UserId,
    val pushId: String,
    val objectId: String,
    val type: String
)
