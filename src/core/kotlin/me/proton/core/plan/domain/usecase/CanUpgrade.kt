/*
 * Decides whether paid plans can be bought: the sign-up paid-plans flag must be on, a payment
 * provider must be available for the user, and the sorted plans must include one that is not free.
 */
package me.proton.core.plan.domain.usecase

import java.util.Optional
import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders
import me.proton.core.payment.domain.usecase.GoogleServicesUtils
import me.proton.core.plan.domain.SupportSignupPaidPlans

/** Whether paid plans can be bought (a store the device has, a paid plan offered). */
class CanUpgrade @Inject constructor(
    @SupportSignupPaidPlans private val supportPaidPlans: Boolean,
    private val getPlans: GetDynamicPlans,
    private val getAvailablePaymentProviders: GetAvailablePaymentProviders,
    private val googleServicesUtils: Optional<GoogleServicesUtils>
) {
    /**
     * The && chain stops at the first false, so with the flag off neither the providers nor the
     * plans are fetched.
     */
    suspend operator fun invoke(userId: UserId? = null): Boolean =
        supportPaidPlans && getAvailablePaymentProviders(userId).isNotEmpty() && getPlans(userId).any { !it.isFree }
}
