package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * New content for the entry [entryId]; the server refuses it when the entry is no longer at [lastRevision].
 */
@Serializable
data class UpdateEntryRequestDto(
    @SerialName(value = "EntryID") internal val entryId: String,
    @SerialName(value = "AuthenticatorKeyID") internal val keyId: String,
    @SerialName(value = "Content") internal val content: String,
    @SerialName(value = "LastRevision") internal val lastRevision: Int
)
