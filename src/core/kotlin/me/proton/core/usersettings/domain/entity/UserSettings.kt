package me.proton.core.usersettings.domain.entity

import me.proton.core.domain.entity.UserId

/** The settings of a user's account, as the API keeps them. */
data class UserSettings(
    val userId: UserId,
    val email: RecoverySetting?,
    val phone: RecoverySetting?,
    val password: PasswordSetting,
    val twoFA: TwoFASetting?,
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

/** A recovery e-mail or phone: its value, whether it is verified ([status]), used for notifications and resets. */
data class RecoverySetting(
    val value: String?,
    val status: Int?,
    val notify: Boolean?,
    val reset: Boolean?
)

/** One password, or two (the second for the keys: two-password mode). */
data class PasswordSetting(
    val mode: Int?,
    val expirationTime: Int?
) {
    /**
     * A null mode, or any value other than MODE_TWO_PASSWORDS, counts as one password.
     */
    val isTwoPasswordMode: Boolean get() = mode == MODE_TWO_PASSWORDS

    /**
     * The values PasswordSetting.mode takes.
     */
    companion object {
        const val MODE_ONE_PASSWORD = 1
        const val MODE_TWO_PASSWORDS = 2
    }
}

/** The second factors: [enabled] is a mask of [TOTP] and [FIDO2]. */
data class TwoFASetting(
    val enabled: Int?,
    val allowed: Int?,
    val expirationTime: Int?,
    val registeredKeys: List<RegisteredKey>
) {
    /**
     * Bit values for TwoFASetting.enabled and allowed.
     */
    companion object {
        /**
         * The values combine as bits. For example, enabled = 3 is TOTP (1) plus FIDO2 (2).
         */
        const val TOTP = 1
        const val FIDO2 = 2
    }
}

/**
 * A security key registered for the second factor. Its name is what the security keys screen
 * lists.
 */
data class RegisteredKey(
    val attestationFormat: String,
    val credentialID: List<Int>,
    val name: String
)

/** The organization a user belongs to or runs. */
data class Organization(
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

/** What the device shares, for every account: telemetry and crash reports. */
data class DeviceSettings(
    val isTelemetryEnabled: Boolean = true,
    val isCrashReportEnabled: Boolean = true
)
