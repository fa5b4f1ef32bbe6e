/*
 * Deserializes an update reply from the JSON keys "Code" and "Entries" into a status code and
 * EntryDto list.
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateEntriesResponseDto(
    @SerialName("Code") internal val code: Int,
    @SerialName("Entries") internal val entries: List<EntryDto>
)
