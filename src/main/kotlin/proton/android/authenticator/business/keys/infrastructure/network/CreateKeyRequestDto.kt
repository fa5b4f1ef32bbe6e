/*
 * JSON body of the key creation call: the armored key and the id of the user key it is encrypted
 * to.
 */
package proton.android.authenticator.business.keys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateKeyRequestDto(
    @SerialName(value = "Key") internal val key: String,
    @SerialName(value = "UserKeyID") internal val userKeyId: String
)
