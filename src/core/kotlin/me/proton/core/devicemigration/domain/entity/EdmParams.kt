package me.proton.core.devicemigration.domain.entity

import me.proton.core.crypto.common.keystore.EncryptedByteArray

/** What a device-migration QR code hands the signed-in device: the fork's [userCode], the key and the target client. */
data class EdmParams(
    val childClientId: String,
    val encryptionKey: EncryptedByteArray,
    val userCode: String
)

/** A code the device to sign in shows: its [edmParams], as the QR code's text [qrCodeContent], and the fork [selector]. */
data class EdmCodeResult(
    val edmParams: EdmParams,
    val qrCodeContent: String,
    val selector: String
)
