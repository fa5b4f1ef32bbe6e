/*
 * Carries entries between the app and the server's entry calls. Outgoing entry models are
 * encrypted in one batch with the user's entry key and sent Base64-encoded. The entries in every
 * answer are decoded and decrypted in one batch back into remote entries. Each call gets the
 * user's API client and runs on the IO dispatcher, and a failed call becomes an exception through
 * valueOrThrow or throwIfError. An empty list given to create, update or delete returns without
 * sending any request.
 */
package proton.android.authenticator.business.entries.infrastructure

import java.util.Base64
import javax.inject.Inject
import kotlinx.coroutines.withContext
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import proton.android.authenticator.business.entries.domain.EntriesApi
import proton.android.authenticator.business.entries.infrastructure.network.CreateEntriesRequestDto
import proton.android.authenticator.business.entries.infrastructure.network.CreateEntryRequestDto
import proton.android.authenticator.business.entries.infrastructure.network.DeleteEntriesRequestDto
import proton.android.authenticator.business.entries.infrastructure.network.EntriesRetrofitApi
import proton.android.authenticator.business.entries.infrastructure.network.EntryDto
import proton.android.authenticator.business.entries.infrastructure.network.SortEntriesRequestDto
import proton.android.authenticator.business.entries.infrastructure.network.UpdateEntriesRequestDto
import proton.android.authenticator.business.entries.infrastructure.network.UpdateEntryRequestDto
import proton.android.authenticator.commonrust.AuthenticatorCryptoInterface
import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.EntryOperation
import proton.android.authenticator.commonrust.RemoteEntry
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * Entries go to the server encrypted with the user's entry key and come back decrypted with it.
 */
class EntriesApiImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val appDispatchers: AppDispatchers,
    private val authenticatorCrypto: AuthenticatorCryptoInterface
) : EntriesApi {

    /**
     * Gathers every page into one list, passing the previous page's lastId as Since; the first
     * request passes null.
     */
    override suspend fun fetchAll(userId: String, key: ByteArray): List<RemoteEntry> = withContext(appDispatchers.io) {
        val api = apiProvider.get<EntriesRetrofitApi>(UserId(userId))
        val entryDtos = mutableListOf<EntryDto>()
        var since: String? = null

        // The loop stops when lastId is null, a page is empty, or the collected count reaches
        // Total. For example, with Total 120 and pages of 50, it stops after the third page
        // holding 120 entries. The empty-page check ends the loop even if lastId keeps coming
        // back.
        do {
            val page = api.invoke { fetchEntries(since = since) }.valueOrThrow.fetchEntriesDto
            entryDtos.addAll(page.entries)
            since = page.lastId
        } while (since != null && page.entries.isNotEmpty() && entryDtos.size < page.total)

        // Decryption runs once, over the entries of all the pages together.
        entryDtos.toRemoteEntries(key)
    }

    override suspend fun createAll(
        userId: String,
        keyId: String,
        key: ByteArray,
        entries: List<AuthenticatorEntryModel>
    ): List<RemoteEntry> = withContext(appDispatchers.io) {
        // An empty list sends no request and returns an empty list.
        if (entries.isEmpty()) return@withContext emptyList()

        // Each encrypted content becomes one request entry tagged with keyId, in the order the
        // library returns them.
        val request = CreateEntriesRequestDto(
            entries = authenticatorCrypto.encryptManyEntries(entries, key)
                .map { content -> CreateEntryRequestDto(keyId = keyId, content = content.encode()) }
        )

        apiProvider.get<EntriesRetrofitApi>(UserId(userId))
            .invoke { createEntries(request) }
            .valueOrThrow
            .entries
            .toRemoteEntries(key)
    }

    override suspend fun updateAll(
        userId: String,
        keyId: String,
        key: ByteArray,
        operations: List<EntryOperation>
    ): List<RemoteEntry> = withContext(appDispatchers.io) {
        if (operations.isEmpty()) return@withContext emptyList()

        // Every operation's entry is encrypted in one batch; zip below pairs each operation with
        // the content at the same index.
        val contents = authenticatorCrypto.encryptManyEntries(operations.map { operation -> operation.entry }, key)
        // Each operation must carry a remoteId and a revision, or requireNotNull throws
        // IllegalArgumentException before any request is sent. The revision goes out as
        // lastRevision, so the server can refuse an entry that changed since.
        val request = UpdateEntriesRequestDto(
            entries = operations.zip(contents) { operation, content ->
                UpdateEntryRequestDto(
                    entryId = requireNotNull(operation.remoteId),
                    keyId = keyId,
                    content = content.encode(),
                    lastRevision = requireNotNull(operation.revision).toInt()
                )
            }
        )

        apiProvider.get<EntriesRetrofitApi>(UserId(userId))
            .invoke { updateEntries(request) }
            .valueOrThrow
            .entries
            .toRemoteEntries(key)
    }

    /**
     * Returns at once for an empty list; otherwise a failed call throws and the response's code is
     * not read.
     */
    override suspend fun deleteAll(userId: String, remoteIds: List<String>) {
        if (remoteIds.isEmpty()) return

        withContext(appDispatchers.io) {
            apiProvider.get<EntriesRetrofitApi>(UserId(userId))
                .invoke { deleteEntries(DeleteEntriesRequestDto(entryIds = remoteIds)) }
                .throwIfError()
        }
    }

    /**
     * Positions are counted from 0, so the first id in remoteIds goes first; returns the server's
     * modifyTime for the change.
     */
    override suspend fun sortAll(userId: String, remoteIds: List<String>): Long = withContext(appDispatchers.io) {
        apiProvider.get<EntriesRetrofitApi>(UserId(userId))
            .invoke { sortEntries(SortEntriesRequestDto(startingPosition = 0, entryIds = remoteIds)) }
            .valueOrThrow
            .result
            .modifyTime
    }

    /**
     * Pairs each DTO with the decrypted model at the same index, converting revision to UInt for
     * RemoteEntry.
     */
    private fun List<EntryDto>.toRemoteEntries(key: ByteArray): List<RemoteEntry> {
        val models = authenticatorCrypto.decryptManyEntries(map { entryDto -> entryDto.content.decode() }, key)

        return zip(models) { entryDto, model ->
            RemoteEntry(
                remoteId = entryDto.entryId,
                revision = entryDto.revision.toUInt(),
                entry = model,
                modifyTime = entryDto.modifyTime
            )
        }
    }

    /**
     * Standard Base64 with padding, used for Content in both directions.
     */
    private fun ByteArray.encode(): String = Base64.getEncoder().encodeToString(this)

    private fun String.decode(): ByteArray = Base64.getDecoder().decode(this)

}
