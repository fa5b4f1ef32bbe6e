package me.proton.core.payment.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.entity.PaymentMethod
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.domain.entity.PaymentTokenResult
import me.proton.core.payment.domain.entity.PaymentTokenStatus
import me.proton.core.payment.domain.entity.Purchase

interface PaymentsRepository {
    /** The providers the API takes payments through now. */
    suspend fun getPaymentStatus(sessionUserId: UserId?): Set<PaymentProvider>

    suspend fun getAvailablePaymentMethods(sessionUserId: UserId): List<PaymentMethod>

    /** A token for [amount] paid by the store purchase [purchaseToken] of [productId]. */
    suspend fun createPaymentToken(
        sessionUserId: UserId?,
        amount: Long,
        currency: String,
        productId: String,
        purchaseToken: String,
        orderId: String,
        customerId: String
    ): PaymentTokenResult

    suspend fun getPaymentTokenStatus(sessionUserId: UserId?, paymentToken: String): PaymentTokenStatus
}

/** The store purchases not done with yet, by purchase token. */
interface PurchaseRepository {
    fun observePurchases(): Flow<List<Purchase>>
    suspend fun getPurchase(purchaseToken: String): Purchase?
    suspend fun upsertPurchase(purchase: Purchase)
}
