/*
 * Serializes a single modify time, held as a Long, under the JSON key "ModifyTime".
 */
package proton.android.authenticator.business.entries.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SortDto(
    @SerialName(value = "ModifyTime") internal val modifyTime: Long
)
