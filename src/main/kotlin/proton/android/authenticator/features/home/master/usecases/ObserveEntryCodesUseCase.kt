/*
 * Turns the given entry models into a live stream of their codes through the query bus.
 */
package proton.android.authenticator.features.home.master.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.entrycodes.application.search.SearchEntryCodesQuery
import proton.android.authenticator.business.entrycodes.domain.EntryCode
import proton.android.authenticator.features.shared.entries.presentation.EntryModel
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

/**
 * The live codes of the entries, in their order.
 */
class ObserveEntryCodesUseCase @Inject constructor(private val queryBus: QueryBus) {

    /**
     * Only each model's authenticatorEntryModel goes into the query; the returned flow emits a
     * fresh list as the codes change.
     */
    operator fun invoke(entryModels: List<EntryModel>): Flow<List<EntryCode>> = queryBus
        .ask(SearchEntryCodesQuery(entryModels.map { entryModel -> entryModel.authenticatorEntryModel }))

}
