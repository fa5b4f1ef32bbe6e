/*
 * Builds a request body with a starting position and a list of entry ids, sent under the JSON key
 * "Entries".
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SortEntriesRequestDto(
    @SerialName(value = "StartingPosition") internal val startingPosition: Int,
    @SerialName(value = "Entries") internal val entryIds: List<String>
)
