/*
 * Deserializes a sort reply from the JSON keys "Code" and "Result" into a status code and SortDto.
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SortEntriesResponseDto(
    @SerialName("Code") internal val code: Int,
    @SerialName("Result") internal val result: SortDto
)
