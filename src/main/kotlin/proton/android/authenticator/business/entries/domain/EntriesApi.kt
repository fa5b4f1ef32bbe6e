package proton.android.authenticator.business.entries.domain

import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.EntryOperation
import proton.android.authenticator.commonrust.RemoteEntry

/**
 * The user's entries on the server, encrypted there with the user's entry key ([key], the plain key; [keyId], its
 * id). Throws [me.proton.core.network.domain.ApiException] when a call fails.
 */
interface EntriesApi {

    /** All entries of [userId], in the server's order. */
    suspend fun fetchAll(userId: String, key: ByteArray): List<RemoteEntry>

    /** Adds [entries] at the end of the server's list. */
    suspend fun createAll(userId: String, keyId: String, key: ByteArray, entries: List<AuthenticatorEntryModel>): List<RemoteEntry>

    /** Replaces the entries that [operations] name (by remote id, at their revision) with their content. */
    suspend fun updateAll(userId: String, keyId: String, key: ByteArray, operations: List<EntryOperation>): List<RemoteEntry>

    /**
     * Deletes the server's entries with [remoteIds]. It returns nothing, so callers fetch again to
     * see the result.
     */
    suspend fun deleteAll(userId: String, remoteIds: List<String>)

    /** Puts the server's entries in the order of [remoteIds]; returns the time of the change. */
    suspend fun sortAll(userId: String, remoteIds: List<String>): Long

}
