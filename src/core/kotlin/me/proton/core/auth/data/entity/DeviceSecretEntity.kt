package me.proton.core.auth.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.domain.entity.DeviceSecret
import me.proton.core.domain.entity.UserId

/** The secret of this device for a single-sign-on user ([secret] encrypted with the device key store). */
@Entity
data class DeviceSecretEntity(
    @PrimaryKey val userId: UserId,
    val deviceId: AuthDeviceId,
    val secret: String,
    val token: String
) {
    /**
     * The arguments are positional. [secret] and [token] are both Strings, so reordering them in
     * DeviceSecret would silently swap them.
     */
    fun toDeviceSecret() = DeviceSecret(userId, deviceId, secret, token)
}

fun DeviceSecret.toEntity() = DeviceSecretEntity(userId, deviceId, secret, token)
