/*
 * Body of the bulk create call: the encrypted entries, serialized under the JSON key Entries.
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateEntriesRequestDto(@SerialName(value = "Entries") internal val entries: List<CreateEntryRequestDto>)
