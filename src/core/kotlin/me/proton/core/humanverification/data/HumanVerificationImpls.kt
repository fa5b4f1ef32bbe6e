/*
 * Links the network layer to the stored verification rows. When the API asks for a verification,
 * the listener writes a row and suspends until that client's row leaves the needed state. The
 * manager turns row changes into a stream for the screen. It also writes the screen's outcome back
 * into the same rows, which is what wakes the waiting listener. The provider and the manager's
 * provider and listener roles only forward to the repository and the injected implementations.
 * Each outcome is also queued as an observability event.
 */
package me.proton.core.humanverification.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.transform
import me.proton.core.humanverification.domain.HumanVerificationManager
import me.proton.core.humanverification.domain.repository.HumanVerificationRepository
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.humanverification.HumanVerificationAvailableMethods
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.network.domain.humanverification.HumanVerificationListener
import me.proton.core.network.domain.humanverification.HumanVerificationListener.HumanVerificationResult
import me.proton.core.network.domain.humanverification.HumanVerificationProvider
import me.proton.core.network.domain.humanverification.HumanVerificationState
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import javax.inject.Inject

class HumanVerificationProviderImpl @Inject constructor(
    private val humanVerificationRepository: HumanVerificationRepository
) : HumanVerificationProvider {
    /**
     * Returns the stored row as the repository gives it back, or null when no verification was
     * asked for this client.
     */
    override suspend fun getHumanVerificationDetails(clientId: ClientId): HumanVerificationDetails? =
        humanVerificationRepository.getHumanVerificationDetails(clientId)
}

/** Keeps the verification the API asks for (which opens the screen) and waits until the user solved it or gave up. */
class HumanVerificationListenerImpl @Inject constructor(
    private val humanVerificationRepository: HumanVerificationRepository
) : HumanVerificationListener {

    override suspend fun onHumanVerificationNeeded(
        clientId: ClientId,
        methods: HumanVerificationAvailableMethods
    ): HumanVerificationResult {
        // The insert replaces any earlier row of the same client, so a repeated request starts
        // over with the new methods and token.
        humanVerificationRepository.insertHumanVerificationDetails(
            HumanVerificationDetails(clientId, methods.verificationMethods, methods.verificationToken)
        )
        // Suspends until this client's state is anything but needed. A missing row maps to failed,
        // so deleting the row (clearDetails) also ends the wait, with Failure.
        val state = humanVerificationRepository.observeHumanVerificationDetails()
            .map { list -> list.firstOrNull { it.clientId == clientId }?.state ?: HumanVerificationState.HumanVerificationFailed }
            .first { it != HumanVerificationState.HumanVerificationNeeded }
        // Only the success state gives Success; failed or any other state gives Failure.
        return if (state == HumanVerificationState.HumanVerificationSuccess) HumanVerificationResult.Success
        else HumanVerificationResult.Failure
    }
}

/**
 * Kotlin delegation hands the provider and listener methods to the injected objects; only the
 * screen-facing methods are written here.
 */
class HumanVerificationManagerImpl @Inject constructor(
    private val humanVerificationProvider: HumanVerificationProvider,
    private val humanVerificationListener: HumanVerificationListener,
    private val humanVerificationRepository: HumanVerificationRepository,
    private val observabilityManager: ObservabilityManager
) : HumanVerificationManager,
    HumanVerificationProvider by humanVerificationProvider,
    HumanVerificationListener by humanVerificationListener {

    /**
     * The fold keeps the previous snapshot by client, plus the rows whose state differs from it.
     * For example, after [A needed, B solved], a new list [A solved, B solved] emits only A.
     * drop(1) skips the empty seed, so the first snapshot is emitted whole, since every row is new
     * against the empty map. drop(2) also skips that first snapshot. Deleted rows emit nothing,
     * and neither does a change of token alone while the state stays the same.
     */
    override fun onHumanVerificationStateChanged(initialState: Boolean): Flow<HumanVerificationDetails> =
        humanVerificationRepository.observeHumanVerificationDetails()
            .runningFold(emptyMap<ClientId, HumanVerificationDetails>() to emptyList<HumanVerificationDetails>()) { (seen, _), list ->
                list.associateBy { it.clientId } to list.filter { seen[it.clientId]?.state != it.state }
            }
            .drop(if (initialState) 1 else 2)
            .transform { (_, changed) -> changed.forEach { emit(it) } }

    override suspend fun handleHumanVerificationSuccess(clientId: ClientId, tokenType: String, tokenCode: String) {
        humanVerificationRepository.updateHumanVerificationState(
            clientId, HumanVerificationState.HumanVerificationSuccess, tokenType, tokenCode
        )
        // The state write is what releases the waiting listener. The metric is labelled with the
        // token type.
        observabilityManager.enqueue(ObservabilityEvent(METRIC, mapOf("status" to "success", "type" to tokenType)))
    }

    override suspend fun handleHumanVerificationFailed(clientId: ClientId) {
        // Leaving out the token arguments writes nulls, so any earlier token is cleared along with
        // the failed state.
        humanVerificationRepository.updateHumanVerificationState(clientId, HumanVerificationState.HumanVerificationFailed)
        observabilityManager.enqueue(ObservabilityEvent(METRIC, mapOf("status" to "failure")))
    }

    override suspend fun clearDetails(clientId: ClientId) = humanVerificationRepository.deleteHumanVerificationDetails(clientId)

    private companion object {
        const val METRIC = "android_core_hv_result_total_v1"
    }
}
