package proton.android.authenticator.business.keys.domain

/**
 * The user's entry keys on the server. Throws [me.proton.core.network.domain.ApiException] when a call fails.
 */
interface KeysApi {

    /** The keys of [userId] that one of its user keys decrypts. */
    suspend fun fetchAll(userId: String): List<Key>

    /** Stores [key] (armored, encrypted to the user key [userKeyId]) as a new key of [userId]. */
    suspend fun create(userId: String, userKeyId: String, key: String): Key

}
