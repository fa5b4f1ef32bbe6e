package me.proton.core.payment.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.payment.data.api.CreatePaymentTokenRequest
import me.proton.core.payment.data.api.PaymentsApi
import me.proton.core.payment.data.api.StorePayment
import me.proton.core.payment.data.api.StorePaymentDetails
import me.proton.core.payment.domain.entity.PaymentMethod
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.domain.entity.PaymentTokenResult
import me.proton.core.payment.domain.entity.PaymentTokenStatus
import me.proton.core.payment.domain.entity.Purchase
import me.proton.core.payment.domain.features.IsPaymentsV5Enabled
import me.proton.core.payment.domain.repository.PaymentsRepository
import me.proton.core.payment.domain.repository.PurchaseRepository
import me.proton.core.plan.data.usecase.GetSessionUserIdForPaymentApi

class PaymentsRepositoryImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val getSessionUserIdForPaymentApi: GetSessionUserIdForPaymentApi,
    private val isPaymentsV5Enabled: IsPaymentsV5Enabled
) : PaymentsRepository {

    private fun version(userId: UserId?) = if (isPaymentsV5Enabled(userId)) "v5" else "v4"

    private suspend fun api(userId: UserId?) = apiProvider.get<PaymentsApi>(getSessionUserIdForPaymentApi(userId))

    override suspend fun getPaymentStatus(sessionUserId: UserId?): Set<PaymentProvider> = api(sessionUserId).invoke {
        val states = paymentStatus(version(sessionUserId)).vendorStates
        VENDORS.filterKeys { states[it] == true }.values.toSet()
    }.valueOrThrow

    override suspend fun getAvailablePaymentMethods(sessionUserId: UserId): List<PaymentMethod> = api(sessionUserId).invoke {
        getPaymentMethods(version(sessionUserId)).methods.map { PaymentMethod(it.id, it.type, it.details?.toString()) }
    }.valueOrThrow

    override suspend fun createPaymentToken(
        sessionUserId: UserId?,
        amount: Long,
        currency: String,
        productId: String,
        purchaseToken: String,
        orderId: String,
        customerId: String
    ): PaymentTokenResult = api(sessionUserId).invoke {
        val payment = StorePayment("google", StorePaymentDetails(productId, purchaseToken, orderId, customerId))
        val response = createPaymentToken(version(sessionUserId), CreatePaymentTokenRequest(amount, currency, payment))
        PaymentTokenResult(requireNotNull(response.token), status(response.status), response.approvalUrl)
    }.valueOrThrow

    override suspend fun getPaymentTokenStatus(sessionUserId: UserId?, paymentToken: String): PaymentTokenStatus =
        api(sessionUserId).invoke { status(getPaymentTokenStatus(version(sessionUserId), paymentToken).status) }.valueOrThrow

    private companion object {
        val VENDORS = mapOf(
            "Card" to PaymentProvider.CardPayment,
            "InApp" to PaymentProvider.GoogleInAppPurchase,
            "PayPal" to PaymentProvider.PayPal
        )

        fun status(code: Int) = PaymentTokenStatus.entries.getOrElse(code) { PaymentTokenStatus.NOT_SUPPORTED }
    }
}

/** The store purchases in progress, kept while the app runs (each is done with once acknowledged). */
@Singleton
class PurchaseRepositoryImpl @Inject constructor() : PurchaseRepository {
    private val purchases = MutableStateFlow(emptyMap<String, Purchase>())

    override fun observePurchases(): Flow<List<Purchase>> = purchases.map { it.values.toList() }

    override suspend fun getPurchase(purchaseToken: String): Purchase? = purchases.value[purchaseToken]

    override suspend fun upsertPurchase(purchase: Purchase) = purchases.update { it + (purchase.purchase.token to purchase) }
}
