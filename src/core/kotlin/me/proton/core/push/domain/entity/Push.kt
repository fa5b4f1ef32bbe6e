package me.proton.core.push.domain.entity

import me.proton.core.domain.entity.UserId

/**
 * Wraps the API's push ID so it is not mixed with other strings.
 */
data class PushId(val id: String)

/** Something the API pushed to the user's devices: about the object [objectId] of the kind [type]. */
data class Push(
    val userId: UserId,
    val pushId: PushId,
    val objectId: String,
    val type: String
)
