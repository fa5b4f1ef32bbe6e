/*
 * Use cases of the plan data layer: who pays, in which currency, and how a subscription is made.
 * GetSessionUserIdForPaymentApi and ObserveUserCurrencyImpl read the stored user.
 * PerformSubscribeImpl creates or updates the subscription through the repository, then clears the
 * spent human verification, acknowledges a store purchase when there is one, and refreshes the
 * user, in that order. None of these follow-ups run if the subscription call throws.
 */
package me.proton.core.plan.data.usecase

import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import me.proton.core.domain.entity.UserId
import me.proton.core.humanverification.domain.HumanVerificationManager
import me.proton.core.network.domain.client.ClientIdProvider
import me.proton.core.payment.domain.usecase.AcknowledgeGooglePlayPurchase
import me.proton.core.plan.domain.entity.DynamicSubscription
import me.proton.core.plan.domain.entity.SubscriptionManagement
import me.proton.core.plan.domain.repository.PlansRepository
import me.proton.core.plan.domain.usecase.ObserveUserCurrency
import me.proton.core.plan.domain.usecase.PerformSubscribe
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.entity.Type

/** The user whose session pays: none for a user without credentials (it pays before having an account). */
class GetSessionUserIdForPaymentApi @Inject constructor(private val userManager: UserManager) {
    /**
     * Awaits getUser for every non-null id and throws if that throws. A CredentialLess user maps
     * to null, and any other type keeps its id.
     */
    suspend operator fun invoke(userId: UserId?): UserId? =
        userId?.takeIf { userManager.getUser(it).type != Type.CredentialLess }
}

class ObserveUserCurrencyImpl @Inject constructor(private val userManager: UserManager) : ObserveUserCurrency {
    /**
     * A missing or blank currency falls back to USD. distinctUntilChanged drops user updates that
     * leave the currency the same.
     */
    override fun invoke(userId: UserId?): Flow<String> =
        if (userId == null) flowOf(DEFAULT_CURRENCY)
        else userManager.observeUser(userId).map { it?.currency?.takeIf(String::isNotBlank) ?: DEFAULT_CURRENCY }.distinctUntilChanged()

    companion object {
        const val DEFAULT_CURRENCY = "USD"
    }
}

class PerformSubscribeImpl @Inject constructor(
    private val acknowledgeGooglePlayPurchase: Optional<AcknowledgeGooglePlayPurchase>,
    private val plansRepository: PlansRepository,
    private val humanVerificationManager: HumanVerificationManager,
    private val clientIdProvider: ClientIdProvider,
    private val userManager: UserManager
) : PerformSubscribe {
    override suspend fun invoke(
        userId: UserId,
        amount: Long,
        currency: String,
        cycle: Int,
        planNames: List<String>,
        codes: List<String>?,
        paymentToken: String?,
        subscriptionManagement: SubscriptionManagement,
        purchaseToken: String?
    ): DynamicSubscription {
        // A positive amount needs a token, while zero or below needs none. Breaking this throws
        // IllegalArgumentException before any API call.
        require(amount <= 0 || paymentToken != null) { "A payment token is needed for an amount due" }
        // Each plan name is sent with quantity 1, and repeated names collapse into one entry.
        val subscription = plansRepository.createOrUpdateSubscription(
            userId, amount, currency, paymentToken, codes, planNames.associateWith { 1 }, cycle, subscriptionManagement
        )
        // the verification that let the payment through is spent
        clientIdProvider.getClientId(null)?.let { humanVerificationManager.clearDetails(it) }
        // Acknowledged only for a GOOGLE_MANAGED subscription with a purchase token, and only when
        // an acknowledger is bound.
        if (purchaseToken != null && subscriptionManagement == SubscriptionManagement.GOOGLE_MANAGED) {
            acknowledgeGooglePlayPurchase.orElse(null)?.invoke(purchaseToken)
        }
        // The fetched user is discarded; the subscription from the API is what returns.
        userManager.getUser(userId, refresh = true)
        return subscription
    }
}
