package me.proton.core.key.domain.entity.key

/** The public keys of an e-mail address, as anyone may look them up. */
data class PublicAddress(
    val email: String,
    val recipientType: Int,
    val mimeType: String?,
    val keys: List<PublicAddressKey>,
    val signedKeyList: PublicSignedKeyList?,
    val ignoreKT: Int?
)

/**
 * One key of a public address; [flags] are kept as the API gives them.
 */
data class PublicAddressKey(
    val email: String,
    val flags: Int,
    val publicKey: PublicKey
)

/** The public keys of an address with where they come from: its own, its domain's catch-all, or unverified. */
data class PublicAddressInfo(
    val email: String,
    val address: PublicAddressKeyData,
    val catchAll: PublicAddressKeyData?,
    val unverified: PublicAddressKeyData?,
    val warnings: List<String>,
    val protonMx: Boolean,
    val isProton: Int
)

/**
 * The keys of one source with the signed key list that covers them, if any.
 */
data class PublicAddressKeyData(
    val keys: List<PublicAddressKey>,
    val signedKeyList: PublicSignedKeyList?
)

/** Where the keys of [PublicAddressInfo] were found. */
enum class PublicAddressKeySource(val value: Int) {
    Proton(0), Wkd(1), Koo(2);

    companion object {
        /**
         * Null for a null value or one no entry has.
         */
        fun of(value: Int?) = entries.firstOrNull { it.value == value }
    }
}
