/*
 * Implements the plans repository over PlansApi, choosing the API version and the calling session
 * for each request. Each method builds its request, runs it through the API client for that
 * session, and returns the mapped value; valueOrThrow throws on any API error. The session user
 * comes from GetSessionUserIdForPaymentApi, so a credential-less user calls with no session user.
 * The version comes from the v5 flag of the user id as passed in.
 */
package me.proton.core.plan.data.repository

import javax.inject.Inject
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.payment.domain.features.IsPaymentsV5Enabled
import me.proton.core.plan.data.api.CheckSubscriptionRequest
import me.proton.core.plan.data.api.CreateSubscriptionRequest
import me.proton.core.plan.data.api.PlansApi
import me.proton.core.plan.data.api.vendor
import me.proton.core.plan.data.usecase.GetSessionUserIdForPaymentApi
import me.proton.core.plan.domain.PlanIconsEndpointProvider
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.domain.entity.DynamicSubscription
import me.proton.core.plan.domain.entity.SubscriptionManagement
import me.proton.core.plan.domain.entity.SubscriptionStatus
import me.proton.core.plan.domain.repository.PlansRepository
import me.proton.core.user.domain.UserManager

class PlansRepositoryImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val endpointProvider: PlanIconsEndpointProvider,
    private val getSessionUserIdForPaymentApi: GetSessionUserIdForPaymentApi,
    private val userManager: UserManager,
    private val isPaymentsV5Enabled: IsPaymentsV5Enabled
) : PlansRepository {

    /**
     * Decided on every call, so a flag change applies to the next request; with the flag on, for
     * example, plans are read from payments/v5/plans.
     */
    private fun version(userId: UserId?) = if (isPaymentsV5Enabled(userId)) "v5" else "v4"

    /**
     * Resolved on each call, which costs a user lookup for every non-null id.
     */
    private suspend fun api(userId: UserId?) = apiProvider.get<PlansApi>(getSessionUserIdForPaymentApi(userId))

    override suspend fun getDynamicPlans(sessionUserId: UserId?, appStore: AppStore): List<DynamicPlan> =
        api(sessionUserId).invoke { getDynamicPlans(version(sessionUserId), appStore.vendor).plans.map { it.toDynamicPlan() } }
            .valueOrThrow

    override suspend fun getDynamicSubscriptions(sessionUserId: UserId): List<DynamicSubscription> =
        api(sessionUserId).invoke { getDynamicSubscriptions(version(sessionUserId)).subscriptions.map { it.toDynamicSubscription() } }
            .valueOrThrow

    override suspend fun validateSubscription(
        sessionUserId: UserId?,
        codes: List<String>?,
        plans: Map<String, Int>,
        currency: String,
        cycle: Int
    ): SubscriptionStatus = api(sessionUserId).invoke {
        validateSubscription(version(sessionUserId), CheckSubscriptionRequest(plans, currency, cycle, codes)).toStatus()
    }.valueOrThrow

    /**
     * The user is refreshed only after the call succeeds, since also runs after valueOrThrow. If
     * that refresh throws, the caller gets the exception even though the subscription was made.
     */
    override suspend fun createOrUpdateSubscription(
        sessionUserId: UserId,
        amount: Long,
        currency: String,
        paymentToken: String?,
        codes: List<String>?,
        plans: Map<String, Int>,
        cycle: Int,
        subscriptionManagement: SubscriptionManagement
    ): DynamicSubscription = api(sessionUserId).invoke {
        // GOOGLE_MANAGED maps to External 1; every other value, PROTON_MANAGED included, maps to
        // 0.
        val external = if (subscriptionManagement == SubscriptionManagement.GOOGLE_MANAGED) 1 else 0
        createUpdateSubscription(
            version(sessionUserId), CreateSubscriptionRequest(amount, currency, paymentToken, codes, plans, cycle, external)
        ).subscription.toDynamicSubscription()
    }.valueOrThrow.also { userManager.getUser(sessionUserId, refresh = true) }

    /** The base of the plans' entitlement icons. */
    fun iconsEndpoint(): String = endpointProvider.get()
}
