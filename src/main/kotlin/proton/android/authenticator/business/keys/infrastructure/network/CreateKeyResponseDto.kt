/*
 * JSON reply to the key creation call: a status code and the created key as stored.
 */
package proton.android.authenticator.business.keys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateKeyResponseDto(
    @SerialName(value = "Code") internal val code: Int,
    @SerialName(value = "Key") internal val key: KeyDto
)
