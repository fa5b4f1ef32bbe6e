package me.proton.core.plan.domain.entity

import me.proton.core.domain.entity.AppStore

/** A plan the API offers; [name] null is the free plan. [instances] by their cycle (months). */
data class DynamicPlan(
    val name: String?,
    val order: Int,
    val title: String,
    val description: String? = null,
    val entitlements: List<String> = emptyList(),
    val instances: Map<Int, DynamicPlanInstance> = emptyMap()
) {
    /**
     * Free when unnamed, or when every price of every instance is 0. Because all() on an empty
     * collection is true, a plan with no instances or no prices counts as free too. For example,
     * {1: USD 0} is free and {1: USD 499} is not.
     */
    val isFree: Boolean get() = name == null || instances.values.all { i -> i.price.values.all { it.current == 0 } }
}

/** The plan bought for [cycle] months: its [price] by currency and its product at each store ([vendors]). */
data class DynamicPlanInstance(
    val cycle: Int,
    val description: String,
    val price: Map<String, DynamicPlanPrice>,
    val vendors: Map<AppStore, DynamicPlanVendor> = emptyMap()
)

/** [current] and [default] are in cents of [currency]. */
data class DynamicPlanPrice(val id: String, val currency: String, val current: Int, val default: Int? = null)

/**
 * Both ids are taken as the store's vendor entry gives them.
 */
data class DynamicPlanVendor(val productId: String, val customerId: String)

/** The user's subscription ([name] null: free); [external] when bought through a store. */
data class DynamicSubscription(
    val name: String?,
    val title: String,
    val description: String? = null,
    val cycle: Int? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val periodEnd: Long? = null,
    val renew: Boolean? = null,
    val external: AppStore? = null,
    val entitlements: List<String> = emptyList()
)

/** What the API asks for [plans] over [cycle] months, in [currency] (cents): after [credit] and [coupon]. */
data class SubscriptionStatus(
    val amount: Long,
    val amountDue: Long,
    val currency: String,
    val cycle: Int,
    val credit: Long = 0,
    val couponDiscount: Long = 0,
    val coupon: String? = null
)

/** How a subscription is paid for: by the store ([GOOGLE_MANAGED]) or by the account ([PROTON_MANAGED]). */
enum class SubscriptionManagement { PROTON_MANAGED, GOOGLE_MANAGED }
