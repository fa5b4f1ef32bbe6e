/*
 * Runs under WorkManager to turn a store purchase that already has a payment token into a
 * subscription. It loads the purchase record by its purchase token, stops unless the record is
 * Tokenized, and needs a live session for the purchase's user. It calls the API only when the
 * current subscription differs in plan or cycle, then marks the record Subscribed. API failures
 * mark the record Failed, except connection errors, which are retried while runAttemptCount is
 * below MAX_ATTEMPTS. The outcomes of the subscribe step, but not the early exits, are recorded as
 * observability events.
 */
package me.proton.core.plan.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.payment.domain.entity.PurchaseState
import me.proton.core.payment.domain.repository.PurchaseRepository
import me.proton.core.plan.domain.entity.SubscriptionManagement
import me.proton.core.plan.domain.repository.PlansRepository
import me.proton.core.plan.domain.usecase.GetCurrentSubscription

/** Makes the subscription a tokenized store purchase ([INPUT_PURCHASE_TOKEN]) pays for; a lost connection retries. */
@HiltWorker
class SubscribePurchaseWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val sessionProvider: SessionProvider,
    private val purchaseRepository: PurchaseRepository,
    private val plansRepository: PlansRepository,
    private val getCurrentSubscription: GetCurrentSubscription,
    private val observabilityManager: ObservabilityManager
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing input or an unknown purchase fails without touching any record.
        val token = inputData.getString(INPUT_PURCHASE_TOKEN) ?: return Result.failure()
        val purchase = purchaseRepository.getPurchase(token) ?: return Result.failure()
        // Any other state, such as Subscribed or Failed, ends as success without work, so a
        // repeated run for the same purchase does nothing.
        if (purchase.state != PurchaseState.Tokenized) return Result.success()
        // With no session for the purchase's user, the record is marked Failed and the work is not
        // retried.
        if (sessionProvider.getSessionId(purchase.sessionUserId) == null) {
            purchaseRepository.upsertPurchase(purchase.copy(state = PurchaseState.Failed, failure = "No session"))
            return Result.failure()
        }
        return try {
            val current = getCurrentSubscription(purchase.sessionUserId)
            // A null current subscription always subscribes. When the name and cycle already
            // match, no API call is made and the record is still marked Subscribed.
            if (current?.name != purchase.planName || current.cycle != purchase.planCycle) {
                // Sent with no codes and as GOOGLE_MANAGED, so the repository sends External 1 and
                // refreshes the user.
                plansRepository.createOrUpdateSubscription(
                    purchase.sessionUserId, purchase.amount, purchase.currency, purchase.paymentToken, null,
                    mapOf(purchase.planName to 1), purchase.planCycle, SubscriptionManagement.GOOGLE_MANAGED
                )
            }
            purchaseRepository.upsertPurchase(purchase.copy(state = PurchaseState.Subscribed))
            record("success")
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            // runAttemptCount starts at 0, so counts 0 to 4 retry; a sixth run that still cannot
            // connect marks the purchase Failed.
            if (e.error is ApiResult.Error.Connection && runAttemptCount < MAX_ATTEMPTS) return Result.retry()
            purchaseRepository.upsertPurchase(purchase.copy(state = PurchaseState.Failed, failure = e.message))
            record("failure")
            // The error text is returned under OUTPUT_ERROR for whoever observes the work.
            Result.failure(workDataOf(OUTPUT_ERROR to e.message))
        }
    }

    private fun record(status: String) =
        observabilityManager.enqueue(ObservabilityEvent("android_core_checkout_giapBilling_subscribe_total", mapOf("status" to status)))

    companion object {
        // Input key of the store purchase token, which is also the key of the purchase record.
        const val INPUT_PURCHASE_TOKEN = "purchaseToken"
        const val OUTPUT_ERROR = "error"
        private const val MAX_ATTEMPTS = 5
    }
}
