/*
 * Holds one chosen payment provider per instance. The provider list, sorted by enum order, is
 * loaded on the first request, and the choice only moves forward along it.
 */
package me.proton.core.payment.presentation

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders

/** The provider a payment goes through: the first available, switched by [switchNextPaymentProvider]. */
interface ActivePaymentProvider {
    val activePaymentProvider: StateFlow<PaymentProvider?>
    suspend fun getActivePaymentProvider(userId: UserId?): PaymentProvider?
    fun switchNextPaymentProvider(): PaymentProvider?
}

class ActivePaymentProviderImpl @Inject constructor(
    private val getAvailablePaymentProviders: GetAvailablePaymentProviders
) : ActivePaymentProvider {
    private var providers = emptyList<PaymentProvider>()
    private val active = MutableStateFlow<PaymentProvider?>(null)
    override val activePaymentProvider: StateFlow<PaymentProvider?> = active.asStateFlow()

    override suspend fun getActivePaymentProvider(userId: UserId?): PaymentProvider? {
        // Loads only while nothing is chosen, so later calls return the cached choice whatever
        // userId they pass. An empty list leaves the choice null, and the next call loads again.
        if (active.value == null) {
            providers = getAvailablePaymentProviders(userId).sortedBy { it.ordinal }
            active.value = providers.firstOrNull()
        }
        return active.value
    }

    override fun switchNextPaymentProvider(): PaymentProvider? {
        // With [CardPayment, PayPal], CardPayment moves to index 1, PayPal; PayPal looks at index
        // 2, gets null, and the choice stays. Before loading, indexOf(null) is -1, and
        // getOrNull(0) of the empty list is null.
        val next = providers.getOrNull(providers.indexOf(active.value) + 1) ?: return null
        active.value = next
        return next
    }
}
