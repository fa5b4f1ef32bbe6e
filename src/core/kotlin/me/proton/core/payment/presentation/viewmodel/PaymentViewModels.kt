/*
 * Backs the pay buttons that buy a plan through the store, and the web page where a payment token
 * is approved. ProtonPaymentButtonViewModel keeps one ButtonState per button id in a single map
 * flow, so several buttons can show different progress at once. Its pay sets Loading, runs the
 * checks and the store purchase, and stores the outcome under the same id.
 * PaymentTokenApprovalViewModel watches the page's navigations: handleRedirection spots the return
 * to the secure endpoint and publishes the token's status, while watchNetwork keeps a connectivity
 * flag up to date.
 */
package me.proton.core.payment.presentation.viewmodel

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.NetworkManager
import me.proton.core.network.domain.NetworkStatus
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.domain.entity.PaymentTokenStatus
import me.proton.core.payment.domain.usecase.ConvertToObservabilityGiapStatus
import me.proton.core.payment.domain.usecase.GetPaymentTokenStatus
import me.proton.core.payment.domain.usecase.GetPreferredPaymentProvider
import me.proton.core.plan.domain.usecase.PerformGiapPurchase
import me.proton.core.payment.presentation.R
import me.proton.core.payment.presentation.entity.SecureEndpoint
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.domain.usecase.GetDynamicSubscription
import me.proton.core.presentation.app.ActivityProvider

/** The pay buttons' state, each by its id: a store purchase runs for the one pressed ([pay]). */
@HiltViewModel
class ProtonPaymentButtonViewModel @Inject constructor(
    private val activityProvider: ActivityProvider,
    private val convertToObservabilityGiapStatus: Optional<ConvertToObservabilityGiapStatus>,
    private val getPreferredPaymentProvider: GetPreferredPaymentProvider,
    private val observabilityManager: ObservabilityManager,
    private val performGiapPurchase: Optional<PerformGiapPurchase<Activity>>,
    private val getCurrentSubscription: GetDynamicSubscription
) : ViewModel() {

    /**
     * A button with no entry reads as Idle through buttonState. Cancelled comes only from a
     * UserCancelled result.
     */
    sealed class ButtonState {
        data object Idle : ButtonState()
        data object Loading : ButtonState()
        /**
         * Keeps the store's success result for the caller.
         */
        data class Purchased(val result: PerformGiapPurchase.Result.GiapSuccess) : ButtonState()
        data object Cancelled : ButtonState()
        /** [message]: the library's text for it; [detail]: the cause, when one is known. */
        data class Error(val message: Int, val detail: String? = null) : ButtonState()
    }

    /**
     * Keyed by the caller's button id. Entries are never removed, so a finished button keeps its
     * last state until pay runs for it again.
     */
    private val states = MutableStateFlow(emptyMap<Int, ButtonState>())
    val buttonStates: StateFlow<Map<Int, ButtonState>> = states.asStateFlow()

    /**
     * A snapshot of the current value, not a stream.
     */
    fun buttonState(buttonId: Int): ButtonState = states.value[buttonId] ?: ButtonState.Idle

    /**
     * update applies the change to the latest map atomically, so purchases running on different
     * buttons do not overwrite each other's entries.
     */
    private fun set(buttonId: Int, state: ButtonState) = states.update { it + (buttonId to state) }

    /**
     * Any exception from the checks or the purchase becomes Error with the general message and its
     * text. No event is recorded for a thrown exception, only for a result the purchase returned.
     */
    fun pay(buttonId: Int, plan: DynamicPlan, cycle: Int, userId: UserId?) = viewModelScope.launch {
        set(buttonId, ButtonState.Loading)
        set(buttonId, runCatching { purchase(plan, cycle, userId) }.getOrElse {
            ButtonState.Error(R.string.payments_general_error, it.message)
        })
    }

    /**
     * The checks run before the store flow: provider and purchase support first, then, for a known
     * user, who manages the current subscription, then the resumed activity.
     */
    private suspend fun purchase(plan: DynamicPlan, cycle: Int, userId: UserId?): ButtonState {
        // The purchase use case is optional in injection; without it, nothing can be bought here.
        val giap = performGiapPurchase.orElse(null)
        // An absent implementation and any preferred provider other than the store give the same
        // no-provider error.
        if (getPreferredPaymentProvider(userId) != PaymentProvider.GoogleInAppPurchase || giap == null) {
            return ButtonState.Error(R.string.payments_no_payment_provider)
        }
        // A null userId skips the subscription check, and the purchase still runs with a null
        // user.
        if (userId != null) {
            val current = getCurrentSubscription(userId)
            // Refused only when the subscription names an external store and that store is not
            // Google Play; one with no external store goes on.
            if (current.external != null && current.external != AppStore.GooglePlay) {
                return ButtonState.Error(R.string.payments_subscription_managed_elsewhere)
            }
        }
        // The store flow needs a resumed Activity; without one, the button fails before anything
        // is bought.
        val activity = activityProvider.lastResumed ?: return ButtonState.Error(R.string.payments_general_error)
        val result = giap(activity, cycle, plan, userId)
        // The converter is optional too; without it, no event is enqueued.
        convertToObservabilityGiapStatus.orElse(null)?.invoke(result)?.let {
            observabilityManager.enqueue(ObservabilityEvent("android_core_checkout_giapBilling_purchase_total", mapOf("status" to it)))
        }
        // Unpaid gets its own message, and an Error result keeps the store's message as its
        // detail.
        return when (result) {
            is PerformGiapPurchase.Result.GiapSuccess -> ButtonState.Purchased(result)
            PerformGiapPurchase.Result.Unpaid -> ButtonState.Error(R.string.payments_giap_unpaid)
            PerformGiapPurchase.Result.UserCancelled -> ButtonState.Cancelled
            is PerformGiapPurchase.Result.Error -> ButtonState.Error(R.string.payments_general_error, result.message)
        }
    }
}

/** The page where the user approves a payment token: done when it returns to [SecureEndpoint] and the token is chargeable. */
@HiltViewModel
class PaymentTokenApprovalViewModel @Inject constructor(
    private val getPaymentTokenStatus: GetPaymentTokenStatus,
    private val secureEndpoint: SecureEndpoint,
    private val networkManager: NetworkManager
) : ViewModel() {

    /**
     * Done carries the token's status. A cancel is reported as Done(FAILED) without asking the
     * API.
     */
    sealed class State {
        data object Idle : State()
        data object Checking : State()
        data class Done(val status: PaymentTokenStatus) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * Starts true, so the page counts as online until the first network status arrives. Any status
     * other than Disconnected counts as connected.
     */
    private val mutableConnected = MutableStateFlow(true)
    val connected: StateFlow<Boolean> = mutableConnected.asStateFlow()

    /**
     * Collects for the life of the view model, and each call starts another collector.
     */
    fun watchNetwork() = viewModelScope.launch {
        networkManager.observe().collect { mutableConnected.value = it != NetworkStatus.Disconnected }
    }

    /** True when [uri] is the return to the secure endpoint (then the token's status is checked). */
    fun handleRedirection(userId: UserId?, paymentToken: String, uri: Uri, cancelled: Boolean): Boolean {
        // A navigation to any other host returns false and changes no state.
        if (uri.host != secureEndpoint.host) return false
        viewModelScope.launch {
            // A cancel from the caller, or a cancel=1 query on the page, ends as FAILED at once,
            // without a status request.
            if (cancelled || uri.getQueryParameter("cancel") == "1") return@launch run { mutableState.value = State.Done(PaymentTokenStatus.FAILED) }
            mutableState.value = State.Checking
            // A failed status request is kept as Error with its throwable rather than being turned
            // into a status.
            mutableState.value = runCatching { State.Done(getPaymentTokenStatus(userId, paymentToken)) }.getOrElse { State.Error(it) }
        }
        // Returns true before the check finishes; the outcome arrives later through [state].
        return true
    }
}
