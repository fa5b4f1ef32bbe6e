/*
 * Body of the bulk delete call: the server ids of the entries to remove.
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteEntriesRequestDto(@SerialName(value = "EntryIDs") internal val entryIds: List<String>)
