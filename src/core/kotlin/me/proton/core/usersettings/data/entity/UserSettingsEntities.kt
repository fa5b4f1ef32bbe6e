/*
 * Room table rows for user settings and organizations. Both use userId as the primary key, so each
 * user has at most one row of each kind. Nested settings are stored as embedded columns with
 * prefixes, such as email_value and phone_value, so shared field names don't clash. Registered
 * keys are serializable so the converters can keep them as JSON text.
 */
package me.proton.core.usersettings.data.entity

import androidx.room.Embedded
import androidx.room.Entity
import kotlinx.serialization.Serializable
import me.proton.core.domain.entity.UserId

/**
 * A null embedded object stores all of its columns as null; when reading, Room rebuilds null only
 * if every one of those columns is null. The flags here are Booleans, while recovery notify and
 * reset stay Ints.
 */
@Entity(primaryKeys = ["userId"])
data class UserSettingsEntity(
    val userId: UserId,
    @Embedded(prefix = "email_")
    val email: RecoverySettingEntity?,
    @Embedded(prefix = "phone_")
    val phone: RecoverySettingEntity?,
    @Embedded(prefix = "password_")
    val password: PasswordEntity,
    @Embedded(prefix = "twoFA_")
    val twoFA: TwoFAEntity?,
    val news: Int?,
    val locale: String?,
    val logAuth: Int?,
    val density: Int?,
    val weekStart: Int?,
    val dateFormat: Int?,
    val timeFormat: Int?,
    val earlyAccess: Boolean?,
    val deviceRecovery: Boolean?,
    val telemetry: Boolean?,
    val crashReports: Boolean?,
    val sessionAccountRecovery: Boolean?,
    val easyDeviceMigrationOptOut: Boolean?
)

/**
 * notify and reset hold 1 or 0, as the mappers write them.
 */
data class RecoverySettingEntity(
    val value: String?,
    val status: Int?,
    val notify: Int?,
    val reset: Int?
)

data class PasswordEntity(
    val mode: Int?,
    val expirationTime: Int?
)

/**
 * registeredKeys is nullable in storage; reading maps null to an empty list.
 */
data class TwoFAEntity(
    val enabled: Int?,
    val allowed: Int?,
    val expirationTime: Int?,
    val registeredKeys: List<RegisteredKeyEntity>?
)

/** A security key registered for the second factor. */
@Serializable
data class RegisteredKeyEntity(
    val attestationFormat: String,
    val credentialID: List<Int>,
    val name: String
)

/**
 * The field order must match the positional calls in OrganizationResponse.toEntity and
 * toOrganization.
 */
@Entity(primaryKeys = ["userId"])
data class OrganizationEntity(
    val userId: UserId,
    val name: String,
    val displayName: String?,
    val planName: String?,
    val twoFactorGracePeriod: Int?,
    val theme: String?,
    val email: String?,
    val maxDomains: Int?,
    val maxAddresses: Int?,
    val maxSpace: Long?,
    val maxMembers: Int?,
    val maxVPN: Int?,
    val maxCalendars: Int?,
    val features: Int?,
    val flags: Int?,
    val usedDomains: Int?,
    val usedAddresses: Int?,
    val usedSpace: Long?,
    val assignedSpace: Long?,
    val usedMembers: Int?,
    val usedVPN: Int?,
    val usedCalendars: Int?,
    val hasKeys: Int?,
    val toMigrate: Int?
)
