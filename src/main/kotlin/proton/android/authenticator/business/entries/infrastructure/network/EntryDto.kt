package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry as the server keeps it: its content encrypted with the key [keyId] (Base64), its [revision] and the time
 * it last changed ([modifyTime], in ms).
 */
@Serializable
data class EntryDto(
    @SerialName(value = "EntryID") internal val entryId: String,
    @SerialName(value = "AuthenticatorKeyID") internal val keyId: String,
    @SerialName(value = "Revision") internal val revision: Int,
    @SerialName(value = "Content") internal val content: String,
    @SerialName(value = "ModifyTime") internal val modifyTime: Long
)
