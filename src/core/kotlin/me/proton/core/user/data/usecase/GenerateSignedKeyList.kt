/*
 * Builds an address's signed key list. It takes the address's active keys, encodes each key's
 * fingerprint, primary flag and flags as a JSON array, and signs that text with the unlocked
 * primary key. The epoch fields of the result are left null.
 */
package me.proton.core.user.data.usecase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.key.domain.entity.key.PublicSignedKeyList
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.user.domain.entity.UserAddress
import javax.inject.Inject

/**
 * The signed key list of an address: its active keys (fingerprint, primary, flags) as JSON, signed with its primary
 * key.
 */
class GenerateSignedKeyList @Inject constructor(
    private val cryptoContext: CryptoContext
) {
    /**
     * Throws IllegalArgumentException when no active key is primary, or when the primary key
     * cannot be unlocked.
     */
    operator fun invoke(address: UserAddress): PublicSignedKeyList {
        val keys = address.keys.filter { it.active }
        val primary = requireNotNull(keys.firstOrNull { it.privateKey.isPrimary }) { "The address has no primary key." }
        // Entries follow the order of address.keys. The fingerprint is computed from the armored
        // private key rather than taken from the stored fingerprint field. For example, two active
        // keys with the primary listed second give Primary values 0 then 1.
        val data = Json.encodeToString(ListSerializer(Item.serializer()), keys.map { key ->
            Item(
                fingerprint = cryptoContext.pgpCrypto.getFingerprint(key.privateKey.key),
                primary = if (key.privateKey.isPrimary) 1 else 0,
                flags = key.flags
            )
        })
        // use closes the unlocked key once the text is signed.
        val signature = requireNotNull(primary.privateKey.unlockOrNull(cryptoContext)) { "The primary key is locked." }
            .use { cryptoContext.pgpCrypto.signText(data, it.unlockedKey.value) }
        return PublicSignedKeyList(data, signature, minEpochId = null, maxEpochId = null, expectedMinEpochId = null)
    }

    /**
     * SerialName fixes the capitalised JSON field names that end up in the signed text.
     */
    @Serializable
    private data class Item(
        @SerialName("Fingerprint") val fingerprint: String,
        @SerialName("Primary") val primary: Int,
        @SerialName("Flags") val flags: Int
    )
}
