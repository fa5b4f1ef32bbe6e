/*
 * Use cases behind the plan screens. ObserveUserId streams the primary user id.
 * ComposeAutoRenewText and formatPrice turn cent amounts into localized price text.
 * LoadStorageUsageState turns a user's storage counters into a nearly-full or full state for the
 * storage card. CheckUnredeemedGooglePurchase looks for a store purchase whose plan and cycle
 * differ from the current subscription. Its result is what RedeemGooglePurchase takes to validate,
 * pay, subscribe and then acknowledge at the store, so the check must run before the redeem.
 */
package me.proton.core.plan.presentation.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.NumberFormat
import java.util.Currency
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.entity.GooglePurchase
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.domain.entity.PaymentTokenStatus
import me.proton.core.payment.domain.usecase.AcknowledgeGooglePlayPurchase
import me.proton.core.payment.domain.usecase.CreatePaymentToken
import me.proton.core.payment.domain.usecase.FindUnacknowledgedGooglePurchase
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders
import me.proton.core.plan.domain.IsSplitStorageEnabled
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.domain.entity.DynamicPlanPrice
import me.proton.core.plan.domain.entity.DynamicSubscription
import me.proton.core.plan.domain.entity.SubscriptionManagement
import me.proton.core.plan.domain.usecase.GetDynamicPlans
import me.proton.core.plan.domain.usecase.GetDynamicSubscription
import me.proton.core.plan.domain.usecase.ObserveUserCurrency
import me.proton.core.plan.domain.usecase.PerformSubscribe
import me.proton.core.plan.domain.usecase.ValidateSubscriptionPlan
import me.proton.core.plan.presentation.R
import me.proton.core.user.domain.usecase.GetUser

/**
 * Streams the primary account's user id; the view models below treat null as no signed-in user.
 */
class ObserveUserId @Inject constructor(private val accountManager: AccountManager) {
    operator fun invoke(): Flow<UserId?> = accountManager.getPrimaryUserId()
}

/** "Renews at <price> every <cycle> months" under a plan's price. */
class ComposeAutoRenewText @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Uses the regular price when one is set, else the current price. The cycle picks the plural
     * form and also fills the count, so a default of 1199 in a 12-month cycle shows as 11.99 in
     * the plan's currency with 12.
     */
    operator fun invoke(price: DynamicPlanPrice, cycle: Int): String =
        context.resources.getQuantityString(R.plurals.plans_renew_info, cycle, formatPrice(price.default ?: price.current, price.currency), cycle)
}

/**
 * Divides cents by 100.0, so 1299 becomes 12.99 in the locale's currency format.
 * Currency.getInstance throws on an unknown code; runCatching swallows that and keeps the locale's
 * own currency.
 */
fun formatPrice(cents: Int, currency: String): String = NumberFormat.getCurrencyInstance().apply {
    runCatching { this.currency = Currency.getInstance(currency) }
}.format(cents / 100.0)

/** How full the user's storage is, when nearly ([NEARLY_FULL]) or wholly full. */
class LoadStorageUsageState @Inject constructor(
    private val getUser: GetUser,
    private val isSplitStorageEnabled: IsSplitStorageEnabled
) {
    // The percentage is whole-number used space over max, and product says which counter it came
    // from: "Base" or "All".
    sealed class StorageUsageState {
        abstract val percentage: Int
        data class NearlyFull(override val percentage: Int, val product: String) : StorageUsageState()
        data class Full(override val percentage: Int, val product: String) : StorageUsageState()
    }

    suspend operator fun invoke(userId: UserId): StorageUsageState? {
        val user = getUser(userId)
        // Base space is used only when split storage is on and the user has a base maximum; a
        // missing used base value counts as 0.
        val (used, max, product) = if (isSplitStorageEnabled(userId) && user.maxBaseSpace != null)
            Triple(user.usedBaseSpace ?: 0, user.maxBaseSpace, "Base")
        else Triple(user.usedSpace, user.maxSpace, "All")
        // A zero or negative maximum yields no state, which also keeps the division below from
        // dividing by zero.
        if (max <= 0) return null
        // Integer division truncates: 850 used of 1000 gives 85, which is NearlyFull; 1100 of 1000
        // gives 110, which is Full with a percentage over 100.
        val percentage = (used * 100 / max).toInt()
        return when {
            percentage >= 100 -> StorageUsageState.Full(percentage, product)
            percentage >= NEARLY_FULL -> StorageUsageState.NearlyFull(percentage, product)
            else -> null
        }
    }

    companion object {
        /**
         * Percent threshold for the nearly-full state; anything below it returns null.
         */
        const val NEARLY_FULL = 80
    }
}

/** A store purchase of [plan] not turned into a subscription yet. */
data class UnredeemedGooglePurchase(val purchase: GooglePurchase, val plan: DynamicPlan, val cycle: Int, val currentSubscription: DynamicSubscription)

/**
 * Returns null whenever there is nothing to redeem: no finder bound, no Google in-app provider, no
 * unacknowledged purchase, no plan selling its product, or the purchase already matches the
 * subscription.
 */
class CheckUnredeemedGooglePurchase @Inject constructor(
    private val userManager: me.proton.core.user.domain.UserManager,
    private val findUnacknowledgedGooglePurchase: Optional<FindUnacknowledgedGooglePurchase>,
    private val getAvailablePaymentProviders: GetAvailablePaymentProviders,
    private val getCurrentSubscription: GetDynamicSubscription,
    private val getPlans: GetDynamicPlans
) {
    suspend operator fun invoke(userId: UserId): UnredeemedGooglePurchase? {
        val find = findUnacknowledgedGooglePurchase.orElse(null) ?: return null
        if (PaymentProvider.GoogleInAppPurchase !in getAvailablePaymentProviders(userId)) return null
        userManager.getUser(userId)
        // Only the first unacknowledged purchase is looked at.
        val purchase = find().firstOrNull() ?: return null
        // The first plan with an instance whose Google Play product id equals the purchase's wins,
        // and the cycle comes from that instance.
        val (plan, cycle) = getPlans(userId).firstNotNullOfOrNull { plan ->
            plan.instances.values.firstOrNull { it.vendors[AppStore.GooglePlay]?.productId == purchase.productId }?.let { plan to it.cycle }
        } ?: return null
        val current = getCurrentSubscription(userId)
        // Same plan name and cycle means the subscription already reflects the purchase.
        if (current.name == plan.name && current.cycle == cycle) return null
        return UnredeemedGooglePurchase(purchase, plan, cycle, current)
    }
}

/** Subscribes the user to the plan of an unredeemed store purchase, then acknowledges it at the store. */
class RedeemGooglePurchase @Inject constructor(
    private val acknowledgeGooglePlayPurchase: Optional<AcknowledgeGooglePlayPurchase>,
    private val createPaymentToken: CreatePaymentToken,
    private val observeUserCurrency: ObserveUserCurrency,
    private val performSubscribe: PerformSubscribe,
    private val validateSubscriptionPlan: ValidateSubscriptionPlan
) {
    /**
     * Steps run in order: validate, token, subscribe, acknowledge. A failure at any step throws to
     * the caller.
     */
    suspend operator fun invoke(unredeemed: UnredeemedGooglePurchase, userId: UserId): DynamicSubscription {
        // A plan without a name throws IllegalArgumentException here.
        val planName = requireNotNull(unredeemed.plan.name)
        // Takes the first currency priced for the purchased cycle; if the cycle has no instance or
        // prices, it takes the user's current currency.
        val currency = unredeemed.plan.instances[unredeemed.cycle]?.price?.keys?.firstOrNull() ?: observeUserCurrency(userId).first()
        // Validates one unit of the plan for that cycle; the amount due and currency it returns
        // are what the token and subscription use.
        val status = validateSubscriptionPlan(userId, null, mapOf(planName to 1), currency, unredeemed.cycle)
        val token = createPaymentToken(userId, status.amountDue, status.currency, unredeemed.purchase)
        // Throws IllegalStateException for any token that is not chargeable, so subscribing is
        // never attempted with it.
        check(token.status == PaymentTokenStatus.CHARGEABLE) { "The payment token is ${token.status}" }
        // Acknowledges only after subscribing returns. If subscribing throws, the purchase stays
        // unacknowledged and CheckUnredeemedGooglePurchase can find it again. Without a bound
        // acknowledger the step is skipped.
        return performSubscribe(
            userId, status.amountDue, status.currency, unredeemed.cycle, listOf(planName), null, token.token,
            SubscriptionManagement.GOOGLE_MANAGED
        ).also { acknowledgeGooglePlayPurchase.orElse(null)?.invoke(unredeemed.purchase.token) }
    }
}
