/*
 * Maps a JSON object whose "Keys" field holds an array of KeyDto entries.
 */
package proton.android.authenticator.business.keys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class KeysDto constructor(
    @SerialName(value = "Keys")
    internal val keys: List<KeyDto>
)
