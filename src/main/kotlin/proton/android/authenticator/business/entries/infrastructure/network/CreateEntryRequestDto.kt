/*
 * One entry to create: its Base64 encrypted content and the id of the key that encrypted it.
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateEntryRequestDto(
    @SerialName(value = "AuthenticatorKeyID") internal val keyId: String,
    @SerialName(value = "Content") internal val content: String
)
