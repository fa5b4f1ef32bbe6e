/*
 * Turns a list of entry models into a stream of their codes. It starts the library's TOTP
 * generator with a callback and forwards every batch the generator reports. The generator starts
 * when collection begins, on the default dispatcher, and its handle is cancelled when collection
 * stops.
 */
package proton.android.authenticator.business.entrycodes.application.search

import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import proton.android.authenticator.business.entrycodes.domain.EntryCode
import proton.android.authenticator.commonrust.AuthenticatorCodeResponse
import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.commonrust.MobileTotpGeneratorCallback
import proton.android.authenticator.commonrust.MobileTotpGeneratorInterface
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * The codes of the entries, in their order, each time the code generator ticks (it does at once when started), until
 * the flow is no longer collected.
 */
class EntryCodesSearcher @Inject constructor(
    @Suppress("UNUSED_PARAMETER") authenticatorClient: AuthenticatorMobileClientInterface,
    private val totpGenerator: MobileTotpGeneratorInterface,
    private val appDispatchers: AppDispatchers
) {

    internal fun search(entryModels: List<AuthenticatorEntryModel>): Flow<List<EntryCode>> {
        // An empty list gives one empty emission and never starts the generator.
        if (entryModels.isEmpty()) return flowOf(emptyList())

        return callbackFlow {
            val callback = object : MobileTotpGeneratorCallback {
                override fun onCodes(codes: List<AuthenticatorCodeResponse>) {
                    // trySend does not suspend, so the callback never waits on the collector; a
                    // batch sent while the buffer is full or the flow is closed is dropped.
                    trySend(codes.toEntryCodes())
                }
            }
            val generationHandle = totpGenerator.start(entryModels, callback)
            // awaitClose keeps the producer open until the collector stops, then cancels the
            // generation handle.
            awaitClose { generationHandle.cancel() }
        }.flowOn(appDispatchers.default)
    }

    /**
     * Keeps only the entry id from each response, together with both codes, in the order the
     * generator gives them.
     */
    private fun List<AuthenticatorCodeResponse>.toEntryCodes() = map { codeResponse ->
        EntryCode(
            entryId = codeResponse.entry.id,
            currentCode = codeResponse.currentCode,
            nextCode = codeResponse.nextCode
        )
    }

}
