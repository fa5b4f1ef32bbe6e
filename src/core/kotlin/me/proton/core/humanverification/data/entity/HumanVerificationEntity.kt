package me.proton.core.humanverification.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A verification of [clientId] ([clientIdType]: "session" or "cookie"); [tokenCode] is encrypted. */
@Entity
data class HumanVerificationEntity(
    @PrimaryKey val clientId: String,
    val clientIdType: String,
    val verificationMethods: String,
    val verificationToken: String?,
    val state: String,
    val tokenType: String?,
    val tokenCode: String?
)
