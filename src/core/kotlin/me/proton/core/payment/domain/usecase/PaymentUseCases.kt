package me.proton.core.payment.domain.usecase

import java.util.Optional
import javax.inject.Inject
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.entity.GooglePurchase
import me.proton.core.payment.domain.entity.PaymentMethod
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.domain.entity.PaymentTokenResult
import me.proton.core.payment.domain.entity.PaymentTokenStatus
import me.proton.core.payment.domain.repository.PaymentsRepository

/** Whether the store's services run on this device. */
interface GoogleServicesUtils {
    fun isGooglePlayServicesAvailable(): Boolean
}

/** The price the store asks for [productId], when it tells one. */
interface GetStorePrice {
    suspend operator fun invoke(productId: String): Pair<String, Int>?
}

/** Tells the store the purchase [purchaseToken] was granted. */
interface AcknowledgeGooglePlayPurchase {
    suspend operator fun invoke(purchaseToken: String)
}

/** The store purchases of this app not acknowledged yet. */
interface FindUnacknowledgedGooglePurchase {
    suspend operator fun invoke(): List<GooglePurchase>
}

/** The metric label of a store purchase result. */
interface ConvertToObservabilityGiapStatus {
    operator fun invoke(result: Any): String?
}

class GetAvailablePaymentProviders @Inject constructor(
    private val paymentsRepository: PaymentsRepository,
    private val appStore: AppStore,
    private val googleServicesUtils: Optional<GoogleServicesUtils>
) {
    /** What the API takes now, the store only where the device has it. */
    suspend operator fun invoke(userId: UserId? = null, refresh: Boolean = false): Set<PaymentProvider> =
        paymentsRepository.getPaymentStatus(userId).filterTo(mutableSetOf()) {
            it != PaymentProvider.GoogleInAppPurchase || appStore == AppStore.GooglePlay &&
                googleServicesUtils.map { u -> u.isGooglePlayServicesAvailable() }.orElse(false)
        }
}

class GetPreferredPaymentProvider @Inject constructor(
    private val getAvailablePaymentProviders: GetAvailablePaymentProviders
) {
    /** The store's purchase where the device has it, else the first other the API takes. */
    suspend operator fun invoke(userId: UserId?): PaymentProvider? = getAvailablePaymentProviders(userId).let { providers ->
        PaymentProvider.GoogleInAppPurchase.takeIf { it in providers } ?: providers.minByOrNull { it.ordinal }
    }
}

class GetAvailablePaymentMethods @Inject constructor(private val paymentsRepository: PaymentsRepository) {
    suspend operator fun invoke(userId: UserId): List<PaymentMethod> = paymentsRepository.getAvailablePaymentMethods(userId)
}

class CreatePaymentToken @Inject constructor(private val paymentsRepository: PaymentsRepository) {
    suspend operator fun invoke(userId: UserId?, amount: Long, currency: String, purchase: GooglePurchase): PaymentTokenResult =
        paymentsRepository.createPaymentToken(
            userId, amount, currency, purchase.productId, purchase.token, purchase.orderId, purchase.customerId
        )
}

class GetPaymentTokenStatus @Inject constructor(private val paymentsRepository: PaymentsRepository) {
    suspend operator fun invoke(userId: UserId?, paymentToken: String): PaymentTokenStatus =
        paymentsRepository.getPaymentTokenStatus(userId, paymentToken)
}
