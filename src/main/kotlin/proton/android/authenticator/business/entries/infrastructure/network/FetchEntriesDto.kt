package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the user's entries, in their order; [lastId] is where the next page starts (null: none follows).
 */
@Serializable
internal data class FetchEntriesDto(
    @SerialName(value = "Entries") internal val entries: List<EntryDto>,
    @SerialName(value = "Total") internal val total: Int,
    @SerialName(value = "LastID") internal val lastId: String? = null
)
