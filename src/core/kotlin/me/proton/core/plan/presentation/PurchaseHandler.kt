/*
 * Moves each stored store purchase through its states. A Purchased purchase gets a payment token
 * and becomes Tokenized or Failed, a Tokenized one enqueues SubscribePurchaseWorker, and a
 * Subscribed one is acknowledged at the store. Every state change is written back with
 * upsertPurchase. The handler reacts to whatever the repository's flow emits, so a step runs again
 * whenever the same purchase is emitted again in the same state. PurchaseHandlerInitializer starts
 * it at app start.
 */
package me.proton.core.plan.presentation

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.proton.core.payment.domain.entity.PaymentTokenStatus
import me.proton.core.payment.domain.entity.Purchase
import me.proton.core.payment.domain.entity.PurchaseState
import me.proton.core.payment.domain.repository.PurchaseRepository
import me.proton.core.payment.domain.usecase.AcknowledgeGooglePlayPurchase
import me.proton.core.payment.domain.usecase.CreatePaymentToken
import me.proton.core.plan.data.worker.SubscribePurchaseWorker
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * Takes each store purchase on: a payment token for it, its subscription ([SubscribePurchaseWorker]), then the store's
 * acknowledgement.
 */
@Singleton
class PurchaseHandler @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val createPaymentToken: CreatePaymentToken,
    private val acknowledgeGooglePlayPurchase: Optional<AcknowledgeGooglePlayPurchase>,
    private val workManager: WorkManager,
    private val scopeProvider: CoroutineScopeProvider
) {
    private var job: Job? = null

    @Synchronized
    fun start() {
        // Together with @Synchronized, this null check means repeated calls start only one
        // collector.
        if (job != null) return
        job = scopeProvider.GlobalDefaultSupervisedScope.launch {
            // Purchases in one emission are handled one after another on the collector's
            // coroutine.
            purchaseRepository.observePurchases().collect { purchases -> purchases.forEach { handle(it) } }
        }
    }

    private suspend fun handle(purchase: Purchase) {
        when (purchase.state) {
            PurchaseState.Purchased -> {
                // A failure while creating the token is kept, so its message can go into the
                // Failed purchase.
                val token = runCatching {
                    createPaymentToken(purchase.sessionUserId, purchase.amount, purchase.currency, purchase.purchase)
                }
                // Only a token with status CHARGEABLE moves the purchase on; any other status
                // fails it with the fixed message.
                val chargeable = token.getOrNull()?.takeIf { it.status == PaymentTokenStatus.CHARGEABLE }
                purchaseRepository.upsertPurchase(
                    if (chargeable != null) purchase.copy(state = PurchaseState.Tokenized, paymentToken = chargeable.token)
                    else purchase.copy(state = PurchaseState.Failed, failure = token.exceptionOrNull()?.message ?: "Token not chargeable")
                )
            }
            // Unique work is named by the purchase token with policy KEEP, so while a worker for
            // this token is pending or running, a repeated Tokenized emission enqueues nothing
            // new. The worker waits for a network connection.
            PurchaseState.Tokenized -> workManager.enqueueUniqueWork(
                "subscribe-${purchase.purchase.token}",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<SubscribePurchaseWorker>()
                    .setInputData(workDataOf(SubscribePurchaseWorker.INPUT_PURCHASE_TOKEN to purchase.purchase.token))
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .addTag(SubscribePurchaseWorker::class.java.name)
                    .build()
            )
            // Without an acknowledge use case bound, Subscribed purchases stay as they are; a
            // successful acknowledgement writes no new state here.
            PurchaseState.Subscribed -> acknowledgeGooglePlayPurchase.orElse(null)?.let { acknowledge ->
                runCatching { acknowledge(purchase.purchase.token) }.onFailure {
                    purchaseRepository.upsertPurchase(purchase.copy(state = PurchaseState.Failed, failure = it.message))
                }
            }
            // These are terminal states, with nothing left to do.
            PurchaseState.Acknowledged, PurchaseState.Failed -> Unit
        }
    }
}

/** Starts the [PurchaseHandler] when the app starts. */
class PurchaseHandlerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        EntryPointAccessors.fromApplication(context.applicationContext, PurchaseHandlerInitializerEntryPoint::class.java)
            .purchaseHandler().start()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PurchaseHandlerInitializerEntryPoint {
        fun purchaseHandler(): PurchaseHandler
    }
}
