/*
 * Reads one entry by id, once, and decrypts it into an EntryModel.
 */
package proton.android.authenticator.features.shared.entries.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.application.find.FindEntryQuery
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.commonrust.AuthenticatorIssuerMapperInterface
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.features.shared.entries.presentation.EntryModel
import proton.android.authenticator.features.shared.entries.presentation.toEntryModel
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * The entry [id] as it is now; null when there is none.
 */
class GetEntryModelUseCase @Inject constructor(
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val authenticatorIssuerMapper: AuthenticatorIssuerMapperInterface,
    private val encryptionContextProvider: EncryptionContextProvider,
    private val queryBus: QueryBus
) {

    /**
     * first() takes the query's current value and stops collecting. A missing entry gives null
     * without any decryption, while a found entry is decrypted afresh on every call.
     */
    suspend operator fun invoke(id: String): EntryModel? = queryBus.ask<Entry?>(FindEntryQuery(id))
        .first()
        ?.toEntryModel(authenticatorClient, authenticatorIssuerMapper, encryptionContextProvider)

}
