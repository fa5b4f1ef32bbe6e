/*
 * The bulk delete call's answer, holding only the server's Code value.
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteEntriesResponseDto(@SerialName(value = "Code") internal val code: Int)
