package proton.android.authenticator.business.keys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry key as the server keeps it: armored, encrypted to the user key [userKeyId].
 */
@Serializable
internal data class KeyDto(
    @SerialName(value = "KeyID") internal val keyId: String,
    @SerialName(value = "Key") internal val key: String,
    @SerialName(value = "UserKeyID") internal val userKeyId: String
)
