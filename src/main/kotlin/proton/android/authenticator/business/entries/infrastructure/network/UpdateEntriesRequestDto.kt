/*
 * Serializes an update request body as a single "Entries" JSON array of UpdateEntryRequestDto
 * items.
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateEntriesRequestDto(@SerialName("Entries") internal val entries: List<UpdateEntryRequestDto>)
