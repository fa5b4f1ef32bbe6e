package me.proton.core.plan.domain.usecase

import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.entity.GooglePurchase
import me.proton.core.plan.domain.entity.DynamicPlan

/** Buys [plan] for [cycle] months at the store, for [userId]. */
interface PerformGiapPurchase<A : Any> {
    /**
     * A null [userId] is accepted.
     */
    suspend operator fun invoke(activity: A, cycle: Int, plan: DynamicPlan, userId: UserId?): Result

    sealed class Result {
        /**
         * Carries the store purchase with the amount and currency the caller goes on with.
         */
        data class GiapSuccess(val purchase: GooglePurchase, val amount: Long, val currency: String) : Result()
        /** The store completed no purchase. */
        data object Unpaid : Result()
        /**
         * The user's choice, kept apart from Unpaid and Error.
         */
        data object UserCancelled : Result()
        data class Error(val message: String?) : Result()
    }
}
