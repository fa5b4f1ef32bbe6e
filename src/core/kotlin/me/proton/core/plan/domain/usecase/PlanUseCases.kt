/*
 * Use cases over PlansRepository that fetch plans and subscriptions and pick the paid subscription
 * over the free one. When a store price lookup is bound and Google in-app purchase is available,
 * they replace API prices with the store's. The paid subscription is always the first entry with a
 * non-null name. GetProductIdForCurrentSubscription links that subscription back to a plan
 * instance and its store product, which GetDynamicSubscriptionAdjustedPrices then prices. The
 * remaining classes check whether upgrading is possible, validate a subscription, report credits,
 * and declare the subscribe and currency contracts.
 */
package me.proton.core.plan.domain.usecase

import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders
import me.proton.core.payment.domain.usecase.GetStorePrice
import me.proton.core.payment.domain.usecase.GoogleServicesUtils
import me.proton.core.plan.domain.SupportUpgradePaidPlans
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.domain.entity.DynamicPlanPrice
import me.proton.core.plan.domain.entity.DynamicSubscription
import me.proton.core.plan.domain.entity.SubscriptionManagement
import me.proton.core.plan.domain.entity.SubscriptionStatus
import me.proton.core.plan.domain.repository.PlansRepository
import me.proton.core.user.domain.UserManager

class GetDynamicPlans @Inject constructor(
    private val plansRepository: PlansRepository,
    private val appStore: AppStore
) {
    /**
     * Plans come back in ascending order of their order field.
     */
    suspend operator fun invoke(userId: UserId?): List<DynamicPlan> =
        plansRepository.getDynamicPlans(userId, appStore).sortedBy { it.order }
}

/** The plans, each instance with the store's price where it tells one (else the API's). */
class GetDynamicPlansAdjustedPrices @Inject constructor(
    private val plansRepository: PlansRepository,
    private val appStore: AppStore,
    private val getAvailablePaymentProviders: GetAvailablePaymentProviders,
    private val getStorePrice: Optional<GetStorePrice>
) {
    suspend operator fun invoke(userId: UserId?): List<DynamicPlan> {
        val plans = plansRepository.getDynamicPlans(userId, appStore).sortedBy { it.order }
        // With no store price lookup bound, the API prices stand as they are.
        val storePrice = getStorePrice.orElse(null) ?: return plans
        // Store prices are used only when Google in-app purchase is among this user's providers.
        if (PaymentProvider.GoogleInAppPurchase !in getAvailablePaymentProviders(userId)) return plans
        return plans.map { plan ->
            plan.copy(instances = plan.instances.mapValues { (_, instance) ->
                val productId = instance.vendors[appStore]?.productId ?: return@mapValues instance
                // An instance with no product at this store, or whose product the store gives no
                // price for, is kept unchanged.
                val (currency, cents) = storePrice(productId) ?: return@mapValues instance
                // The id comes from the first API price, or is the product id when the instance
                // had no price.
                val id = instance.price.values.firstOrNull()?.id ?: productId
                // The whole price map becomes the store's single currency, so other currencies
                // disappear, and the default is kept only if the API had one in that currency.
                // Example: API prices USD 499 and EUR 499 with a store price of EUR 479 leave only
                // EUR 479, carrying the EUR default.
                instance.copy(price = mapOf(currency to DynamicPlanPrice(id, currency, cents, instance.price[currency]?.default)))
            })
        }
    }
}

/**
 * Returns the paid subscription if one exists, else the first entry; first() throws
 * NoSuchElementException on an empty list.
 */
class GetDynamicSubscription @Inject constructor(
    private val plansRepository: PlansRepository,
    private val userManager: UserManager
) {
    /** The current subscription: the paid one if any. */
    suspend operator fun invoke(userId: UserId): DynamicSubscription =
        plansRepository.getDynamicSubscriptions(userId).let { subs -> subs.firstOrNull { it.name != null } ?: subs.first() }
}

/** The product id of the current subscription at [appStore], when it was bought there. */
class GetProductIdForCurrentSubscription @Inject constructor(
    private val appStore: AppStore,
    private val plansRepository: PlansRepository
) {
    suspend operator fun invoke(userId: UserId): String? {
        // No paid subscription gives null.
        val current = plansRepository.getDynamicSubscriptions(userId).firstOrNull { it.name != null } ?: return null
        // A subscription not bought at this app's store gives null, including one with external
        // null.
        if (current.external != appStore) return null
        // Looks up the plan by name, then its instance by the subscription's cycle, then that
        // instance's product at the store; any missing link gives null.
        return plansRepository.getDynamicPlans(userId, appStore).firstOrNull { it.name == current.name }
            ?.instances?.get(current.cycle)?.vendors?.get(appStore)?.productId
    }
}

class GetDynamicSubscriptionAdjustedPrices @Inject constructor(
    private val plansRepository: PlansRepository,
    private val getStorePrice: Optional<GetStorePrice>,
    private val getProductIdForCurrentSubscription: GetProductIdForCurrentSubscription
) {
    suspend operator fun invoke(userId: UserId): DynamicSubscription {
        val subs = plansRepository.getDynamicSubscriptions(userId)
        // Without a paid subscription the first entry is returned as it is, and an empty list
        // throws.
        val current = subs.firstOrNull { it.name != null } ?: return subs.first()
        val storePrice = getStorePrice.orElse(null) ?: return current
        // This fetches the subscriptions a second time, inside GetProductIdForCurrentSubscription,
        // and is null when the subscription was not bought at this store.
        val productId = getProductIdForCurrentSubscription(userId) ?: return current
        val (currency, cents) = storePrice(productId) ?: return current
        // Only amount and currency change: a store price of (EUR, 479) sets amount 479 and
        // currency EUR.
        return current.copy(amount = cents.toLong(), currency = currency)
    }
}

class GetCurrentSubscription @Inject constructor(
    private val plansRepository: PlansRepository,
    private val observabilityManager: ObservabilityManager
) {
    /** The paid subscription of [userId], null when it has none. */
    suspend operator fun invoke(userId: UserId): DynamicSubscription? = runCatching {
        plansRepository.getDynamicSubscriptions(userId).firstOrNull { it.name != null }
    }.also {
        // Enqueues one event per call, with status success or failure; getOrThrow then rethrows
        // the caught failure to the caller.
        observabilityManager.enqueue(
            ObservabilityEvent("android_core_checkout_getSubscription_total", mapOf("status" to if (it.isSuccess) "success" else "failure"))
        )
    }.getOrThrow()
}

class HasUserCredits @Inject constructor(private val userManager: UserManager) {
    /**
     * Passes refresh = true to UserManager; only a credit above zero counts.
     */
    suspend operator fun invoke(userId: UserId): Boolean = userManager.getUser(userId, refresh = true).credit > 0
}

class ValidateSubscriptionPlan @Inject constructor(private val plansRepository: PlansRepository) {
    suspend operator fun invoke(
        userId: UserId?,
        codes: List<String>? = null,
        plans: Map<String, Int>,
        currency: String,
        cycle: Int
    ): SubscriptionStatus = plansRepository.validateSubscription(userId, codes, plans, currency, cycle)
}

/** Whether [userId] can upgrade from the app: paid plans on, a provider, and no subscription paid elsewhere. */
class CanUpgradeFromMobile @Inject constructor(
    @SupportUpgradePaidPlans private val supportPaidPlans: Boolean,
    private val getAvailablePaymentProviders: GetAvailablePaymentProviders,
    private val getCurrentSubscription: GetDynamicSubscription,
    private val googleServicesUtils: Optional<GoogleServicesUtils>
) {
    suspend operator fun invoke(userId: UserId): Boolean {
        if (!supportPaidPlans) return false
        val providers = getAvailablePaymentProviders(userId)
        if (providers.isEmpty()) return false
        val current = getCurrentSubscription(userId)
        // Because && binds tighter than ||, a free user can upgrade, while a paid user can only
        // when the subscription came from a store and Google in-app purchase is available.
        // Example: a paid subscription with external null gives false.
        return current.name == null || current.external != null && PaymentProvider.GoogleInAppPurchase in providers
    }
}

interface ObserveUserCurrency {
    operator fun invoke(userId: UserId?): Flow<String>
}

/** Subscribes [userId] to [planNames] with [paymentToken] and, for a store purchase, acknowledges it. */
interface PerformSubscribe {
    suspend operator fun invoke(
        userId: UserId,
        amount: Long,
        currency: String,
        cycle: Int,
        planNames: List<String>,
        codes: List<String>? = null,
        paymentToken: String?,
        subscriptionManagement: SubscriptionManagement,
        purchaseToken: String? = null
    ): DynamicSubscription
}
