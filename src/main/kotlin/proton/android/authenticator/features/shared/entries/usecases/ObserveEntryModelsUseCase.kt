/*
 * Turns the query's stream of stored entries into a stream of decrypted models for the list.
 */
package proton.android.authenticator.features.shared.entries.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.entries.application.findall.FindAllEntriesQuery
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.commonrust.AuthenticatorIssuerMapperInterface
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.features.shared.entries.presentation.EntryModel
import proton.android.authenticator.features.shared.entries.presentation.toEntryModel
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * The entries not deleted, in their order in the list.
 */
class ObserveEntryModelsUseCase @Inject constructor(
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val authenticatorIssuerMapper: AuthenticatorIssuerMapperInterface,
    private val encryptionContextProvider: EncryptionContextProvider,
    private val queryBus: QueryBus
) {

    /**
     * On every emission, deleted entries are dropped, the rest are sorted by position, and each
     * one is decrypted again. For example, entries at positions 2, 0 (deleted) and 1 come out as
     * 1, 2. sortedBy is stable, so entries with equal positions keep the query's order. A
     * decryption error fails the flow.
     */
    operator fun invoke(): Flow<List<EntryModel>> = queryBus.ask<List<Entry>>(FindAllEntriesQuery)
        .map { entries ->
            entries
                .filterNot { entry -> entry.isDeleted }
                .sortedBy { entry -> entry.position }
                .map { entry -> entry.toEntryModel(authenticatorClient, authenticatorIssuerMapper, encryptionContextProvider) }
        }

}
