/*
 * Maps a response body with an integer "Code" and a "Keys" object, whose own "Keys" array holds
 * the keys.
 */
package proton.android.authenticator.business.keys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class KeysResponseDto constructor(
    @SerialName(value = "Code")
    internal val code: Int,
    @SerialName(value = "Keys")
    internal val keys: KeysDto
)
