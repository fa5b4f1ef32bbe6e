/*
 * The sync runs in a fixed order. It decrypts the user key, fetches the server's entries, diffs
 * them against the stored ones with the library's operation checker, applies those operations on
 * both sides, and then merges the two orders. apply and sort each read the repository again, so
 * sort sees what apply saved and deleted.
 */
package proton.android.authenticator.business.entries.application.syncall

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.entries.domain.EntriesApi
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.commonrust.AuthenticatorEntrySorter
import proton.android.authenticator.commonrust.AuthenticatorEntryWithOrder
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.commonrust.EntryOperation
import proton.android.authenticator.commonrust.LocalEntry
import proton.android.authenticator.commonrust.LocalEntryState
import proton.android.authenticator.commonrust.OperationType
import proton.android.authenticator.commonrust.RemoteEntry
import proton.android.authenticator.commonrust.SyncOperationCheckerInterface
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * Syncs the device's entries with the server's: the library's sync rules tell, for each entry, whether the server's
 * version is kept here, the local one pushed, or the entry deleted here or on both sides. Then both sides get one
 * order: the order of the side that changed last (the library's sort rules keep the local order and add the entries
 * only the server has).
 */
class EntriesSyncer @Inject constructor(
    private val api: EntriesApi,
    private val appDispatchers: AppDispatchers,
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val encryptionContextProvider: EncryptionContextProvider,
    private val repository: EntriesRepository,
    private val syncOperationChecker: SyncOperationCheckerInterface
) {

    internal suspend fun sync(userId: String, key: Key, entries: List<AuthenticatorEntryWithOrder>) {
        // Everything below, the server calls included, runs on the default dispatcher.
        withContext(appDispatchers.default) {
            // The decrypted key bytes are passed to the api calls that fetch, create and update
            // entries.
            val plainKey = encryptionContextProvider.withEncryptionContext { decrypt(key.symmetricallyEncryptedKey) }
            val remoteEntries = api.fetchAll(userId, plainKey)
            val localEntries = repository.findAll().first()
            // Each stored entry is decrypted and deserialized so the checker gets its content and
            // a state (see toLocalEntry).
            val operations = syncOperationChecker.calculateOperations(
                remote = remoteEntries,
                local = localEntries.map { entry -> entry.toLocalEntry() }
            )
            // Compares the newest time on each side before apply changes either side. A side with
            // no entries counts as 0, so two empty sides give false; a newest server time of 2000
            // against a newest local time of 1500 gives true.
            val isRemoteOrderNewer = (remoteEntries.maxOfOrNull { remoteEntry -> remoteEntry.modifyTime } ?: 0L) >
                (localEntries.maxOfOrNull { entry -> entry.modifiedAt } ?: 0L)

            // If apply created, updated or deleted anything on the server, the list is fetched
            // again, so that sort works with the server's current entries and ids.
            val hasRemoteChanges = apply(userId, key.id, plainKey, operations, remoteEntries, localEntries)
            val syncedRemoteEntries = if (hasRemoteChanges) api.fetchAll(userId, plainKey) else remoteEntries
            // Entries pulled from the server are not in the caller's list yet. They join it with
            // order Int.MAX_VALUE and modifyTime 0; when the server's order is newer, sort
            // replaces that order with the entry's server index.
            val upsertedEntries = operations
                .filter { operation -> operation.operation == OperationType.UPSERT }
                .map { operation -> AuthenticatorEntryWithOrder(operation.entry, modifyTime = 0, order = Int.MAX_VALUE) }

            sort(userId, entries + upsertedEntries, syncedRemoteEntries, isRemoteOrderNewer)
        }
    }

    /** Applies [operations] on both sides; true when the server's entries changed. */
    private suspend fun apply(
        userId: String,
        keyId: String,
        plainKey: ByteArray,
        operations: List<EntryOperation>,
        remoteEntries: List<RemoteEntry>,
        localEntries: List<Entry>
    ): Boolean {
        // Lookups by local id and by server id. With duplicate keys, associateBy keeps the last
        // entry.
        val localEntriesById = localEntries.associateBy { entry -> entry.id }
        val remoteEntriesById = remoteEntries.associateBy { remoteEntry -> remoteEntry.remoteId }
        val operationsByType = operations.groupBy { operation -> operation.operation }
        // A PUSH without a server id creates a new server entry; a PUSH with one updates the
        // existing server copy.
        val (creations, updates) = operationsByType[OperationType.PUSH].orEmpty()
            .partition { operation -> operation.remoteId == null }
        val remoteDeletions = operationsByType[OperationType.DELETE_LOCAL_AND_REMOTE].orEmpty()

        // Created and updated entries both come back as the server's copies, and their modify
        // times become the local ones below.
        val pushedEntries = api.createAll(userId, keyId, plainKey, creations.map { operation -> operation.entry }) +
            api.updateAll(userId, keyId, plainKey, updates)
        api.deleteAll(userId, remoteDeletions.mapNotNull { operation -> operation.remoteId })

        // Newly pulled entries are appended after the highest stored position. With positions 0..4
        // stored, the first gets 5 and the next gets 6; with an empty store they start at 0.
        // Entries that are already stored keep their position.
        var nextPosition = (localEntries.maxOfOrNull { entry -> entry.position } ?: -1) + 1
        val upsertedEntries = operationsByType[OperationType.UPSERT].orEmpty().map { operation ->
            val content = authenticatorClient.serializeEntry(operation.entry)
            Entry(
                id = operation.entry.id,
                content = encryptionContextProvider.withEncryptionContext { encrypt(content) },
                isDeleted = false,
                isSynced = true,
                position = localEntriesById[operation.entry.id]?.position ?: nextPosition++,
                modifiedAt = remoteEntriesById.getValue(requireNotNull(operation.remoteId)).modifyTime
            )
        }
        // Pushed entries are marked synced with the server's time, so toLocalEntry later reports
        // them as SYNCED with no local modify time. Pushed ids that have no stored entry are
        // skipped.
        val pushedLocalEntries = pushedEntries.mapNotNull { remoteEntry ->
            localEntriesById[remoteEntry.entry.id]?.copy(isSynced = true, modifiedAt = remoteEntry.modifyTime)
        }
        // Local-only and two-sided deletions both remove the stored entry; ids that are not stored
        // are skipped.
        val deletedLocalEntries = (operationsByType[OperationType.DELETE_LOCAL].orEmpty() + remoteDeletions)
            .mapNotNull { operation -> localEntriesById[operation.entry.id] }

        repository.saveAll(upsertedEntries + pushedLocalEntries)
        repository.deleteAll(deletedLocalEntries)

        // UPSERT and DELETE_LOCAL change only this device, so on their own they never trigger a
        // second fetch.
        return pushedEntries.isNotEmpty() || remoteDeletions.isNotEmpty()
    }

    /**
     * Gives the entries kept here one order with the server's [remoteEntries]: the server's order when it changed after
     * anything here ([isRemoteOrderNewer]), else the order of [entries]; the server then gets that order.
     */
    private suspend fun sort(
        userId: String,
        entries: List<AuthenticatorEntryWithOrder>,
        remoteEntries: List<RemoteEntry>,
        isRemoteOrderNewer: Boolean
    ) {
        // Only stored entries that are not marked deleted take part; both the caller's list and
        // the sorter's output are filtered against this map.
        val storedEntries = repository.findAll().first().filterNot { entry -> entry.isDeleted }.associateBy { entry -> entry.id }
        // An entry's server index is its place in the fetched list, and it is used as the order
        // when the server's order wins.
        val remoteIndexes = remoteEntries.withIndex().associate { (index, remoteEntry) -> remoteEntry.entry.id to index }
        val localOrders = entries
            .filter { entry -> entry.entry.id in storedEntries }
            .map { entry ->
                if (isRemoteOrderNewer) entry.copy(order = remoteIndexes[entry.entry.id] ?: entry.order) else entry
            }
        // The sorter is closed by use after its single call. Duplicate ids and ids that are no
        // longer stored are dropped, and the indexes of what remains become the positions.
        val sortedIds = AuthenticatorEntrySorter().use { sorter -> sorter.sort(localOrders, remoteEntries) }
            .map { entryModel -> entryModel.id }
            .distinct()
            .filter { id -> id in storedEntries }

        // Only entries whose position differs are saved, and saveAll is skipped when there are
        // none. Sorted ids [b, a] with b stored at 1 and a at 0 save b→0 and a→1.
        sortedIds.withIndex()
            .mapNotNull { (position, id) -> storedEntries.getValue(id).takeIf { entry -> entry.position != position }?.copy(position = position) }
            .takeIf { sortedEntries -> sortedEntries.isNotEmpty() }
            ?.let { sortedEntries -> repository.saveAll(sortedEntries) }

        val remoteIds = remoteEntries.associate { remoteEntry -> remoteEntry.entry.id to remoteEntry.remoteId }
        // Ids in the final order that have no server copy are left out, so the server gets the
        // order of its own entries only.
        val sortedRemoteIds = sortedIds.mapNotNull { id -> remoteIds[id] }
        // The server is told only when this order differs from the list it returned, for example
        // [r2, r1] against [r1, r2].
        if (sortedRemoteIds != remoteEntries.map { remoteEntry -> remoteEntry.remoteId }) {
            api.sortAll(userId, sortedRemoteIds)
        }
    }

    /**
     * The deletion flag wins over the sync flag, so a synced entry that is marked deleted is
     * PENDING_TO_DELETE. localModifyTime is set only for unsynced entries.
     */
    private fun Entry.toLocalEntry(): LocalEntry = LocalEntry(
        entry = authenticatorClient.deserializeEntry(encryptionContextProvider.withEncryptionContext { decrypt(content) }),
        state = when {
            isDeleted -> LocalEntryState.PENDING_TO_DELETE
            isSynced -> LocalEntryState.SYNCED
            else -> LocalEntryState.PENDING_SYNC
        },
        modifyTime = modifiedAt,
        localModifyTime = modifiedAt.takeUnless { isSynced }
    )

}
