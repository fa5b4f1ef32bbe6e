/*
 * Pays for a plan from the app's own checkout. Two view models share one base that turns a card or
 * a saved payment method into a subscription. A pay request goes through launchPayment, which sets
 * Processing, runs an optional precheck and then payNow, and publishes one final State while
 * counting the outcome as an observability event. payNow asks the API for the amount due and makes
 * a payment token only when something is owed. It then either subscribes at once or returns
 * TokenApprovalNeeded, after which the screen must call onTokenApproved with the token's resulting
 * status. PaymentOptionsViewModel also loads the saved methods and the available providers into
 * its own options flow.
 */
package me.proton.core.payment.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.country.domain.usecase.GetCountry
import me.proton.core.domain.entity.UserId
import me.proton.core.humanverification.domain.HumanVerificationManager
import me.proton.core.network.domain.client.ClientIdProvider
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.payment.domain.entity.Card
import me.proton.core.payment.domain.entity.PaymentMethod
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.domain.entity.PaymentTokenStatus
import me.proton.core.payment.domain.entity.PaymentType
import me.proton.core.payment.domain.usecase.CreatePaymentToken
import me.proton.core.payment.domain.usecase.GetAvailablePaymentMethods
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders
import me.proton.core.payment.presentation.ActivePaymentProvider
import me.proton.core.payment.presentation.R
import me.proton.core.plan.domain.entity.DynamicSubscription
import me.proton.core.plan.domain.entity.SubscriptionManagement
import me.proton.core.plan.domain.usecase.GetCurrentSubscription
import me.proton.core.plan.domain.usecase.PerformSubscribe
import me.proton.core.plan.domain.usecase.ValidateSubscriptionPlan
import me.proton.core.user.domain.UserManager
import org.json.JSONObject

/** The plan a card pays for: [planName] for [cycle] months, priced in [currency]. */
data class BillingPlan(val planName: String, val planTitle: String, val cycle: Int, val currency: String, val codes: List<String>? = null)

/** Pays a plan by card or saved method: checks the amount due, makes a payment token, subscribes once it is chargeable. */
abstract class CardPaymentViewModel(
    private val validatePlanSubscription: ValidateSubscriptionPlan,
    private val createPaymentToken: CreatePaymentToken,
    private val performSubscribe: PerformSubscribe,
    private val getCountry: GetCountry,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    /**
     * Every payment call moves the state through Processing to one of Subscribed,
     * TokenApprovalNeeded or Error; Idle is only the initial value and is never set again.
     */
    sealed class State {
        data object Idle : State()
        data object Processing : State()
        data class Subscribed(val subscription: DynamicSubscription) : State()
        /** The token waits for the user's approval at [approvalUrl] ([onTokenApproved] then). */
        data class TokenApprovalNeeded(
            val userId: UserId, val plan: BillingPlan, val amount: Long, val token: String, val approvalUrl: String
        ) : State()
        /**
         * [message] is a string resource id for the user. [detail] holds the thrown exception's
         * text when an exception caused the failure, and is null for the refusals that payNow,
         * onTokenApproved and the prechecks return themselves.
         */
        data class Error(val message: Int, val detail: String? = null) : State()
    }

    /**
     * Only launchPayment writes this; [state] is its read-only view.
     */
    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Runs in viewModelScope, so the work ends with the view model. Any exception from the block,
     * including from the API use cases, becomes Error with the general message and the exception
     * text. The event is enqueued before the result is published, with status failure for every
     * Error result, so a refusal and a crash count alike. Calls are not queued: two overlapping
     * calls each set Processing, and the one that finishes last decides the state.
     */
    private fun launchPayment(block: suspend () -> State) = viewModelScope.launch {
        mutableState.value = State.Processing
        val result = runCatching { block() }.getOrElse { State.Error(R.string.payments_general_error, it.message) }
        observabilityManager.enqueue(
            ObservabilityEvent("android_core_checkout_cardBilling_subscribe_total", mapOf("status" to if (result is State.Error) "failure" else "success"))
        )
        mutableState.value = result
    }

    /**
     * Subclasses pass [check] to refuse a payment before any network call. A non-null State from
     * it becomes the outcome and payNow is skipped. The default returns null, so the payment goes
     * straight on.
     */
    protected fun pay(userId: UserId, plan: BillingPlan, paymentType: PaymentType, check: suspend () -> State? = { null }) =
        launchPayment { check() ?: payNow(userId, plan, paymentType) }

    /** After the approval page: subscribes only when the token became chargeable. */
    fun onTokenApproved(approval: State.TokenApprovalNeeded, status: PaymentTokenStatus?) = launchPayment {
        // Any status other than CHARGEABLE, null included, ends in the unpaid error. On success,
        // the amount and token saved in [approval] are sent unchanged, so the amount due is not
        // asked for again.
        if (status != PaymentTokenStatus.CHARGEABLE) State.Error(R.string.payments_card_unpaid)
        else subscribe(approval.userId, approval.plan, approval.amount, approval.token)
    }

    /**
     * The country check comes first, so a card from an unknown country fails without any API call.
     * The amount due is then validated for one unit of the plan, with the plan's codes, currency
     * and cycle.
     */
    private suspend fun payNow(userId: UserId, plan: BillingPlan, paymentType: PaymentType): State {
        // Only a new card is country-checked; a SavedMethod skips this.
        if (paymentType is PaymentType.CreditCard && getCountry(paymentType.card.country) == null) {
            return State.Error(R.string.payments_card_invalid_country)
        }
        // The due amount from validation, not a list price, decides whether a token is needed.
        val due = validatePlanSubscription(userId, plan.codes, mapOf(plan.planName to 1), plan.currency, plan.cycle).amountDue
        // When nothing is due (zero or negative), the plan is subscribed with amount 0 and no
        // token. PerformSubscribeImpl's require accepts this because it demands a token only for
        // an amount above 0.
        if (due <= 0) return subscribe(userId, plan, 0, null)
        // The token is made for exactly the amount due, in the plan's currency.
        val token = createPaymentToken(userId, due, plan.currency, paymentType)
        // Copied into a local so that the null check in the when below smart-casts it to non-null.
        val approvalUrl = token.approvalUrl
        // CHARGEABLE subscribes immediately, and PENDING with an approval URL waits for the user.
        // Anything else is reported as unpaid; for example, PENDING with a null approvalUrl falls
        // to else.
        return when {
            token.status == PaymentTokenStatus.CHARGEABLE -> subscribe(userId, plan, due, token.token)
            token.status == PaymentTokenStatus.PENDING && approvalUrl != null ->
                State.TokenApprovalNeeded(userId, plan, due, token.token, approvalUrl)
            else -> State.Error(R.string.payments_card_unpaid)
        }
    }

    /**
     * Always a single plan and PROTON_MANAGED, and no purchase token is passed. PerformSubscribe
     * then also refreshes the user.
     */
    private suspend fun subscribe(userId: UserId, plan: BillingPlan, amount: Long, token: String?): State =
        State.Subscribed(
            performSubscribe(
                userId, amount, plan.currency, plan.cycle, listOf(plan.planName), plan.codes, token, SubscriptionManagement.PROTON_MANAGED
            )
        )
}

/** The card form's payment: only while the card is the active provider ([switchNextPaymentProvider] moves on). */
@HiltViewModel
class BillingViewModel @Inject constructor(
    private val activePaymentProvider: ActivePaymentProvider,
    validatePlanSubscription: ValidateSubscriptionPlan,
    createPaymentToken: CreatePaymentToken,
    performSubscribe: PerformSubscribe,
    getCountry: GetCountry,
    humanVerificationManager: HumanVerificationManager,
    clientIdProvider: ClientIdProvider,
    observabilityManager: ObservabilityManager,
    userManager: UserManager
) : CardPaymentViewModel(validatePlanSubscription, createPaymentToken, performSubscribe, getCountry, observabilityManager) {

    /**
     * The very flow the injected ActivePaymentProvider exposes, not a copy, so changes made
     * through it show here.
     */
    val activeProvider: StateFlow<PaymentProvider?> = activePaymentProvider.activePaymentProvider

    /**
     * The returned provider is discarded; callers observe [activeProvider] instead.
     */
    fun loadProvider(userId: UserId) = viewModelScope.launch { activePaymentProvider.getActivePaymentProvider(userId) }

    fun switchNextPaymentProvider(): PaymentProvider? = activePaymentProvider.switchNextPaymentProvider()

    /**
     * The precheck asks for the active provider again at pay time. takeIf yields null, which lets
     * the payment go on, only when the provider is still CardPayment; any other provider refuses
     * with the no-provider message.
     */
    fun pay(userId: UserId, plan: BillingPlan, card: Card) = pay(userId, plan, PaymentType.CreditCard(card)) {
        State.Error(R.string.payments_no_payment_provider)
            .takeIf { activePaymentProvider.getActivePaymentProvider(userId) != PaymentProvider.CardPayment }
    }
}

/** The account's saved payment methods to pay with, and what else it can pay by. */
@HiltViewModel
class PaymentOptionsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val availablePaymentMethods: GetAvailablePaymentMethods,
    private val getAvailablePaymentProviders: GetAvailablePaymentProviders,
    private val getCurrentSubscription: GetCurrentSubscription,
    validatePlanSubscription: ValidateSubscriptionPlan,
    createPaymentToken: CreatePaymentToken,
    performSubscribe: PerformSubscribe,
    getCountry: GetCountry,
    humanVerificationManager: HumanVerificationManager,
    clientIdProvider: ClientIdProvider,
    observabilityManager: ObservabilityManager,
    userManager: UserManager
) : CardPaymentViewModel(validatePlanSubscription, createPaymentToken, performSubscribe, getCountry, observabilityManager) {

    /**
     * [id] is the saved method's id, which [pay] expects. [subtitle] is null when there is nothing
     * to show under the title.
     */
    data class PaymentOption(val id: String, val title: String, val subtitle: String?)

    /**
     * Loading is set again at the start of every [load], so a reload hides the earlier result
     * until it finishes.
     */
    sealed class Options {
        data object Loading : Options()
        /**
         * [cardAvailable] and [storeAvailable] tell whether card payment and store purchase are
         * among the providers. [current] is the current subscription, if any.
         */
        data class Success(
            val options: List<PaymentOption>,
            val cardAvailable: Boolean,
            val storeAvailable: Boolean,
            val current: DynamicSubscription?
        ) : Options()
        /**
         * [detail] is the message of the exception that ended [load].
         */
        data class Error(val detail: String?) : Options()
    }

    private val mutableOptions = MutableStateFlow<Options>(Options.Loading)
    val options: StateFlow<Options> = mutableOptions.asStateFlow()

    /**
     * All lookups run one after another inside one runCatching. A failure in any of them, such as
     * the subscription lookup, replaces the whole result with Error even if the methods had
     * loaded.
     */
    fun load(userId: UserId) = viewModelScope.launch {
        mutableOptions.value = Options.Loading
        mutableOptions.value = runCatching {
            // Fetched once and checked for both providers below.
            val providers = getAvailablePaymentProviders(userId)
            Options.Success(
                availablePaymentMethods(userId).map(::option),
                PaymentProvider.CardPayment in providers,
                PaymentProvider.GoogleInAppPurchase in providers,
                getCurrentSubscription(userId)
            )
        }.getOrElse { Options.Error(it.message) }
    }

    /**
     * No precheck: a saved method is charged whatever the active provider is, and payNow skips the
     * country check because it is not a CreditCard.
     */
    fun pay(userId: UserId, plan: BillingPlan, paymentMethodId: String) = pay(userId, plan, PaymentType.SavedMethod(paymentMethodId))

    /**
     * details is a JSON string. A null one becomes an empty object, so every optString below gives
     * an empty string. A malformed string makes JSONObject throw, and load turns that into
     * Options.Error.
     */
    private fun option(method: PaymentMethod): PaymentOption {
        val details = method.details?.let(::JSONObject) ?: JSONObject()
        // Only the type "card" shows brand, last four digits and expiry. Every other type is shown
        // as PayPal with Payer as the subtitle, or no subtitle when Payer is missing or empty.
        return if (method.type == "card") PaymentOption(
            method.id,
            context.getString(R.string.payment_method_card, details.optString("Brand"), details.optString("Last4")),
            context.getString(R.string.payment_method_card_expiry, details.optString("ExpMonth"), details.optString("ExpYear"))
        ) else PaymentOption(method.id, context.getString(R.string.payment_method_paypal), details.optString("Payer").ifEmpty { null })
    }
}
