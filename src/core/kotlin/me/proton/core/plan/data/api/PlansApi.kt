/*
 * Describes the payments endpoints for plans and subscriptions, the JSON shapes they exchange, and
 * how responses map to domain entities. Each call takes the API version as a path segment, so one
 * interface serves both versions, and the repository picks the version per user. Response classes
 * default most fields, so missing keys decode to empty lists, zeros or nulls. Each response class
 * has a conversion method to its domain entity, and request classes carry the API's capitalized
 * field names. AppStore.vendor links the API's vendor keys to the app's stores in both directions.
 */
package me.proton.core.plan.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.proton.core.domain.entity.AppStore
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.domain.entity.DynamicPlanInstance
import me.proton.core.plan.domain.entity.DynamicPlanPrice
import me.proton.core.plan.domain.entity.DynamicPlanVendor
import me.proton.core.plan.domain.entity.DynamicSubscription
import me.proton.core.plan.domain.entity.SubscriptionStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** [version]: "v5" or "v4" (see IsPaymentsV5Enabled). */
internal interface PlansApi {
    /**
     * The vendor query is the store's vendor key, for example "Google" for Google Play.
     */
    @GET("payments/{version}/plans")
    suspend fun getDynamicPlans(@Path("version") version: String, @Query("Vendor") vendor: String): DynamicPlansResponse

    @GET("payments/{version}/subscription")
    suspend fun getDynamicSubscriptions(@Path("version") version: String): DynamicSubscriptionsResponse

    /**
     * Checks a plan selection without buying; the response carries the amount due.
     */
    @POST("payments/{version}/subscription/check")
    suspend fun validateSubscription(@Path("version") version: String, @Body body: CheckSubscriptionRequest): SubscriptionStatusResponse

    /**
     * The same endpoint creates a new subscription or changes the current one.
     */
    @POST("payments/{version}/subscription")
    suspend fun createUpdateSubscription(@Path("version") version: String, @Body body: CreateSubscriptionRequest): SubscriptionResponse
}

/**
 * A missing Plans key decodes as an empty list, so no plans come back instead of an error.
 */
@Serializable
internal data class DynamicPlansResponse(@SerialName("Plans") val plans: List<DynamicPlanResource> = emptyList())

/**
 * Title is the only required key; a plan without Name keeps a null name.
 */
@Serializable
internal data class DynamicPlanResource(
    @SerialName("Name") val name: String? = null,
    @SerialName("Order") val order: Int = 0,
    @SerialName("Title") val title: String,
    @SerialName("Description") val description: String? = null,
    @SerialName("Entitlements") val entitlements: List<EntitlementResource> = emptyList(),
    @SerialName("Instances") val instances: List<InstanceResource> = emptyList()
) {
    /**
     * Instances are keyed by cycle and prices by currency. associate keeps the last entry for a
     * repeated key, so two instances with Cycle 12 leave only the second. A vendor key that
     * matches no AppStore.vendor is dropped instead of failing the mapping.
     */
    fun toDynamicPlan() = DynamicPlan(
        name, order, title, description, entitlements.map { it.text },
        instances.associate { i ->
            i.cycle to DynamicPlanInstance(
                i.cycle, i.description,
                i.price.associate { it.currency to DynamicPlanPrice(it.id, it.currency, it.current, it.default) },
                i.vendors.mapNotNull { (k, v) -> AppStore.entries.firstOrNull { it.vendor == k }?.let { it to DynamicPlanVendor(v.productId, v.customerId) } }.toMap()
            )
        }
    )
}

/**
 * Only the entitlement's text reaches the domain models.
 */
@Serializable
internal data class EntitlementResource(@SerialName("Text") val text: String)

/**
 * Vendors maps the API's vendor key to that store's product and customer ids.
 */
@Serializable
internal data class InstanceResource(
    @SerialName("Cycle") val cycle: Int,
    @SerialName("Description") val description: String = "",
    @SerialName("Price") val price: List<PriceResource> = emptyList(),
    @SerialName("Vendors") val vendors: Map<String, VendorResource> = emptyMap()
)

@Serializable
internal data class PriceResource(
    @SerialName("ID") val id: String,
    @SerialName("Currency") val currency: String,
    @SerialName("Current") val current: Int,
    @SerialName("Default") val default: Int? = null
)

@Serializable
internal data class VendorResource(@SerialName("ProductID") val productId: String, @SerialName("CustomerID") val customerId: String)

/**
 * No default here: a response without Subscriptions fails to decode, unlike the plans list.
 */
@Serializable
internal data class DynamicSubscriptionsResponse(@SerialName("Subscriptions") val subscriptions: List<SubscriptionResource>)

@Serializable
internal data class SubscriptionResponse(@SerialName("Subscription") val subscription: SubscriptionResource)

@Serializable
internal data class SubscriptionResource(
    @SerialName("Name") val name: String? = null,
    @SerialName("Title") val title: String,
    @SerialName("Description") val description: String? = null,
    @SerialName("Cycle") val cycle: Int? = null,
    @SerialName("Amount") val amount: Long? = null,
    @SerialName("Currency") val currency: String? = null,
    @SerialName("PeriodEnd") val periodEnd: Long? = null,
    @SerialName("Renew") val renew: Int? = null,
    @SerialName("External") val external: String? = null,
    @SerialName("Entitlements") val entitlements: List<EntitlementResource> = emptyList()
) {
    // Renew 1 becomes true, any other number false, and a missing value null. External is matched
    // against AppStore.vendor, and a missing or unknown key gives null.
    fun toDynamicSubscription() = DynamicSubscription(
        name, title, description, cycle, amount, currency, periodEnd, renew?.let { it == 1 },
        AppStore.entries.firstOrNull { it.vendor == external }, entitlements.map { it.text }
    )
}

/**
 * Plans maps a plan name to its quantity; the code here always sends 1 per plan.
 */
@Serializable
internal data class CheckSubscriptionRequest(
    @SerialName("Plans") val plans: Map<String, Int>,
    @SerialName("Currency") val currency: String,
    @SerialName("Cycle") val cycle: Int,
    @SerialName("Codes") val codes: List<String>? = null
)

/**
 * Credit and CouponDiscount default to 0 and Coupon to null, so a check result without them still
 * decodes.
 */
@Serializable
internal data class SubscriptionStatusResponse(
    @SerialName("Amount") val amount: Long,
    @SerialName("AmountDue") val amountDue: Long,
    @SerialName("Currency") val currency: String,
    @SerialName("Cycle") val cycle: Int,
    @SerialName("Credit") val credit: Long = 0,
    @SerialName("CouponDiscount") val couponDiscount: Long = 0,
    @SerialName("Coupon") val coupon: String? = null
) {
    fun toStatus() = SubscriptionStatus(amount, amountDue, currency, cycle, credit, couponDiscount, coupon)
}

/**
 * External is 1 for a GOOGLE_MANAGED subscription and 0 otherwise, as set by PlansRepositoryImpl.
 * PaymentToken is null when nothing is due.
 */
@Serializable
internal data class CreateSubscriptionRequest(
    @SerialName("Amount") val amount: Long,
    @SerialName("Currency") val currency: String,
    @SerialName("PaymentToken") val paymentToken: String? = null,
    @SerialName("Codes") val codes: List<String>? = null,
    @SerialName("Plans") val plans: Map<String, Int>,
    @SerialName("Cycle") val cycle: Int,
    @SerialName("External") val external: Int
)

/** The vendor key the API gives each store under. */
internal val AppStore.vendor: String get() = when (this) { AppStore.GooglePlay -> "Google" }
