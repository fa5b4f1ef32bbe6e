/*
 * Converts user settings between the domain model and Room entities in both directions, and
 * organization rows into the domain Organization. Recovery notify and reset are written as 1/0 and
 * read back with 1 as true. The other flags are Booleans on both sides and copy across unchanged.
 */
package me.proton.core.usersettings.data.entity

import me.proton.core.usersettings.domain.entity.Organization
import me.proton.core.usersettings.domain.entity.PasswordSetting
import me.proton.core.usersettings.domain.entity.RecoverySetting
import me.proton.core.usersettings.domain.entity.RegisteredKey
import me.proton.core.usersettings.domain.entity.TwoFASetting
import me.proton.core.usersettings.domain.entity.UserSettings

/**
 * true becomes 1, false becomes 0, and null stays null.
 */
private fun RecoverySetting.toEntity() =
    RecoverySettingEntity(value, status, notify?.let { if (it) 1 else 0 }, reset?.let { if (it) 1 else 0 })

/**
 * Any stored value other than 1 reads as false, and null stays null.
 */
private fun RecoverySettingEntity.toRecoverySetting() = RecoverySetting(value, status, notify?.let { it == 1 }, reset?.let { it == 1 })

/**
 * When twoFA is present, registeredKeys is always written as a list, empty when there are no keys.
 */
fun UserSettings.toEntity() = UserSettingsEntity(
    userId = userId,
    email = email?.toEntity(),
    phone = phone?.toEntity(),
    password = PasswordEntity(password.mode, password.expirationTime),
    twoFA = twoFA?.let { twoFA ->
        TwoFAEntity(twoFA.enabled, twoFA.allowed, twoFA.expirationTime, twoFA.registeredKeys.map {
            RegisteredKeyEntity(it.attestationFormat, it.credentialID, it.name)
        })
    },
    news = news,
    locale = locale,
    logAuth = logAuth,
    density = density,
    weekStart = weekStart,
    dateFormat = dateFormat,
    timeFormat = timeFormat,
    earlyAccess = earlyAccess,
    deviceRecovery = deviceRecovery,
    telemetry = telemetry,
    crashReports = crashReports,
    sessionAccountRecovery = sessionAccountRecovery,
    easyDeviceMigrationOptOut = easyDeviceMigrationOptOut
)

/**
 * orEmpty turns a null stored list into an empty one, so a present TwoFASetting always gets a
 * list.
 */
fun UserSettingsEntity.toUserSettings() = UserSettings(
    userId = userId,
    email = email?.toRecoverySetting(),
    phone = phone?.toRecoverySetting(),
    password = PasswordSetting(password.mode, password.expirationTime),
    twoFA = twoFA?.let { twoFA ->
        TwoFASetting(twoFA.enabled, twoFA.allowed, twoFA.expirationTime, twoFA.registeredKeys.orEmpty().map {
            RegisteredKey(it.attestationFormat, it.credentialID, it.name)
        })
    },
    news = news,
    locale = locale,
    logAuth = logAuth,
    density = density,
    weekStart = weekStart,
    dateFormat = dateFormat,
    timeFormat = timeFormat,
    earlyAccess = earlyAccess,
    deviceRecovery = deviceRecovery,
    telemetry = telemetry,
    crashReports = crashReports,
    sessionAccountRecovery = sessionAccountRecovery,
    easyDeviceMigrationOptOut = easyDeviceMigrationOptOut
)

/**
 * Arguments are passed by position, so they must match Organization's constructor order; a
 * mismatch between fields of the same type would compile silently.
 */
fun OrganizationEntity.toOrganization() = Organization(
    userId, name, displayName, planName, twoFactorGracePeriod, theme, email, maxDomains, maxAddresses, maxSpace,
    maxMembers, maxVPN, maxCalendars, features, flags, usedDomains, usedAddresses, usedSpace, assignedSpace,
    usedMembers, usedVPN, usedCalendars, hasKeys, toMigrate
)
