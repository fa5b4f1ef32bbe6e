/*
 * Decodes a response whose JSON keys "Code" and "Entries" carry a numeric code and the nested
 * entries payload.
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FetchEntriesResponseDto(
    @SerialName(value = "Code") internal val code: Int,
    @SerialName(value = "Entries") internal val fetchEntriesDto: FetchEntriesDto
)
