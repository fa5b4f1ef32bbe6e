package me.proton.core.plan.domain.repository

import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.domain.entity.DynamicSubscription
import me.proton.core.plan.domain.entity.SubscriptionManagement
import me.proton.core.plan.domain.entity.SubscriptionStatus

/**
 * The plan and subscription mappers turn the API's resources into these domain entities.
 */
interface PlansRepository {
    /** The plans offered to [sessionUserId] (null: before sign-up) for [appStore]. */
    suspend fun getDynamicPlans(sessionUserId: UserId?, appStore: AppStore): List<DynamicPlan>

    /** The user's subscriptions; a free user has the free one only. */
    suspend fun getDynamicSubscriptions(sessionUserId: UserId): List<DynamicSubscription>

    /**
     * Prices [plans] (name to quantity) for [cycle] months without subscribing. A null
     * [sessionUserId] prices them for someone not signed up.
     */
    suspend fun validateSubscription(
        sessionUserId: UserId?,
        codes: List<String>?,
        plans: Map<String, Int>,
        currency: String,
        cycle: Int
    ): SubscriptionStatus

    /** Subscribes to [plans] with the chargeable [paymentToken] (none when nothing is due). */
    suspend fun createOrUpdateSubscription(
        sessionUserId: UserId,
        amount: Long,
        currency: String,
        paymentToken: String?,
        codes: List<String>?,
        plans: Map<String, Int>,
        cycle: Int,
        subscriptionManagement: SubscriptionManagement
    ): DynamicSubscription
}
