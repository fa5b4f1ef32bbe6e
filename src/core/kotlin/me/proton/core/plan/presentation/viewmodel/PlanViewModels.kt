/*
 * View models for the plan screens, each exposing a StateFlow of its own sealed State. Two of them
 * combine the primary user id with a reload counter and use flatMapLatest, so a new user or a
 * load() call cancels the running fetch and starts over. The others write a MutableStateFlow from
 * coroutines launched in init or load(). Upgrade and redeem screens share
 * CheckUnredeemedGooglePurchase: the upgrade screen shows an unredeemed purchase before anything
 * else, and UnredeemedPurchaseViewModel can redeem only after that check has put it in its
 * UnredeemedPurchase state. Outcomes are sent to observability through the screen helper.
 */
package me.proton.core.plan.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.payment.domain.usecase.ConvertToObservabilityGiapStatus
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.domain.entity.DynamicSubscription
import me.proton.core.plan.domain.usecase.CanUpgrade
import me.proton.core.plan.domain.usecase.CanUpgradeFromMobile
import me.proton.core.plan.domain.usecase.GetDynamicPlansAdjustedPrices
import me.proton.core.plan.domain.usecase.GetDynamicSubscriptionAdjustedPrices
import me.proton.core.plan.domain.usecase.HasUserCredits
import me.proton.core.plan.domain.usecase.ObserveUserCurrency
import me.proton.core.plan.presentation.usecase.CheckUnredeemedGooglePurchase
import me.proton.core.plan.presentation.usecase.LoadStorageUsageState
import me.proton.core.plan.presentation.usecase.ObserveUserId
import me.proton.core.plan.presentation.usecase.RedeemGooglePurchase
import me.proton.core.plan.presentation.usecase.UnredeemedGooglePurchase

/**
 * Builds the event name from the screen name: "select" becomes android_core_plans_select_total,
 * with the given status as its only label.
 */
private fun ObservabilityManager.screen(name: String, status: String) =
    enqueue(ObservabilityEvent("android_core_plans_${name}_total", mapOf("status" to status)))

/** The plans offered to the primary user (or to no user), each loaded again on [load]. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class DynamicPlanListViewModel @Inject constructor(
    private val observabilityManager: ObservabilityManager,
    private val observeUserId: ObserveUserId,
    private val getDynamicPlans: GetDynamicPlansAdjustedPrices,
    private val convertToObservabilityGiapStatus: Optional<ConvertToObservabilityGiapStatus>
) : ViewModel() {

    // Success carries the user id the plans were loaded for, which is null when no account is
    // signed in.
    sealed class State {
        data object Loading : State()
        data class Success(val userId: UserId?, val plans: List<DynamicPlan>) : State()
        data class Error(val error: Throwable) : State()
    }

    // Counter whose value is ignored; each increment is a new value, so combine emits again and
    // the plans reload.
    private val reload = MutableStateFlow(0)

    // Every new user id or reload emits Loading, then either Success or Error; flatMapLatest drops
    // a load still running when the next one starts.
    val state: StateFlow<State> = combine(observeUserId(), reload) { userId, _ -> userId }.flatMapLatest { userId ->
        flow {
            emit(State.Loading)
            emit(runCatching { State.Success(userId, getDynamicPlans(userId)) }.getOrElse { State.Error(it) })
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)

    // Reloads for the current user without waiting for the user id to change.
    fun load() {
        reload.value++
    }

    /** Records how a store purchase started from the list ended. */
    fun onPurchaseResult(result: Any) {
        // Records nothing when no converter is bound or it gives no status for the result.
        val status = convertToObservabilityGiapStatus.orElse(null)?.invoke(result) ?: return
        observabilityManager.enqueue(ObservabilityEvent("android_core_checkout_giapBilling_purchase_total", mapOf("status" to status)))
    }
}

/** The plans to pick from, by billing [cycle] and currency; [select] picks one. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class DynamicPlanSelectionViewModel @Inject constructor(
    private val observabilityManager: ObservabilityManager,
    private val observeUserId: ObserveUserId,
    private val observeUserCurrency: ObserveUserCurrency,
    private val getDynamicPlans: GetDynamicPlansAdjustedPrices
) : ViewModel() {

    /**
     * Idle holds the cycle and currency in use together with every cycle and currency the plans
     * offer; Selected carries the pick with that cycle and currency.
     */
    sealed class State {
        data object Loading : State()
        data class Idle(val plans: List<DynamicPlan>, val cycles: List<Int>, val currencies: List<String>, val cycle: Int, val currency: String) : State()
        data class Selected(val plan: DynamicPlan, val cycle: Int, val currency: String) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Plans are fetched once per user id. Each new currency from the user's currency flow
            // rebuilds Idle with no cycle, so the cycle goes back to its default.
            observeUserId().flatMapLatest { userId ->
                combine(flow { emit(runCatching { getDynamicPlans(userId) }) }, observeUserCurrency(userId)) { plans, currency ->
                    plans.fold({ idle(it, null, currency) }, { State.Error(it) })
                }
            }.collect { mutableState.value = it }
        }
    }

    /**
     * Cycles and currencies are the sorted union over all plans' instances. An unoffered currency
     * falls back to the first sorted one, and an unoffered or absent cycle falls back to the
     * longest. For example, cycles 1, 12, 24 with cycle 6 requested gives 24. Plans with no
     * instances give cycle 1 and keep the given currency.
     */
    private fun idle(plans: List<DynamicPlan>, cycle: Int?, currency: String): State.Idle {
        val instances = plans.flatMap { it.instances.values }
        val cycles = instances.map { it.cycle }.distinct().sorted()
        val currencies = instances.flatMap { it.price.keys }.distinct().sorted()
        val chosenCurrency = currency.takeIf { it in currencies } ?: currencies.firstOrNull() ?: currency
        return State.Idle(plans, cycles, currencies, cycle?.takeIf { it in cycles } ?: cycles.maxOrNull() ?: 1, chosenCurrency)
    }

    /**
     * Ignored unless the state is Idle; the cycle passes through idle(), so an unoffered one
     * becomes the longest.
     */
    fun setCycle(cycle: Int) {
        (mutableState.value as? State.Idle)?.let { mutableState.value = idle(it.plans, cycle, it.currency) }
    }

    /**
     * Ignored unless Idle; an unoffered currency falls back to the first offered one.
     */
    fun setCurrency(currency: String) {
        (mutableState.value as? State.Idle)?.let { mutableState.value = idle(it.plans, it.cycle, currency) }
    }

    /**
     * Sets Selected and then at once restores the same Idle, so the pick is a passing value and
     * the list stays usable afterwards. Plans without a name are logged as "free".
     */
    fun select(plan: DynamicPlan) {
        val idle = mutableState.value as? State.Idle ?: return
        observabilityManager.screen("select", plan.name ?: "free")
        mutableState.value = State.Selected(plan, idle.cycle, idle.currency)
        mutableState.value = idle
    }
}

/** Sign-up's plan step: the plans, or the free plan only when paid ones cannot be bought. */
@HiltViewModel
class DynamicSelectPlanViewModel @Inject constructor(
    private val canUpgrade: CanUpgrade,
    private val getDynamicPlans: GetDynamicPlansAdjustedPrices,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Success(val plans: List<DynamicPlan>, val canUpgrade: Boolean) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        load()
    }

    /**
     * Each call shows Loading, then asks whether upgrades are possible and fetches plans for no
     * user. When upgrading is not allowed, only the free plans are kept. The outcome is logged
     * after the state is set.
     */
    fun load() = viewModelScope.launch {
        mutableState.value = State.Loading
        mutableState.value = runCatching {
            val upgrade = canUpgrade()
            val plans = getDynamicPlans(null)
            State.Success(if (upgrade) plans else plans.filter { it.isFree }, upgrade)
        }.getOrElse { State.Error(it) }
        observabilityManager.screen("selectPlan", if (mutableState.value is State.Error) "failure" else "success")
    }
}

/** The primary user's current subscription, and whether it may upgrade from the app. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class DynamicSubscriptionViewModel @Inject constructor(
    private val observabilityManager: ObservabilityManager,
    private val observeUserId: ObserveUserId,
    private val observeUserCurrency: ObserveUserCurrency,
    private val getDynamicSubscriptionAdjustedPrices: GetDynamicSubscriptionAdjustedPrices,
    private val canUpgradeFromMobile: CanUpgradeFromMobile,
    private val hasUserCredits: HasUserCredits
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data object UserNotExist : State()
        data class Success(
            val userId: UserId,
            val subscription: DynamicSubscription,
            val canUpgradeFromMobile: Boolean,
            val hasCredits: Boolean,
            val currency: String
        ) : State()
        data class Error(val error: Throwable) : State()
    }

    private val reload = MutableStateFlow(0)

    /**
     * A null user gives UserNotExist directly, with no Loading and no observability event.
     */
    val state: StateFlow<State> = combine(observeUserId(), reload) { userId, _ -> userId }.flatMapLatest { userId ->
        flow {
            if (userId == null) return@flow emit(State.UserNotExist)
            emit(State.Loading)
            // The subscription, upgrade check, credits and first currency are fetched one after
            // another; any failure turns the whole load into Error.
            emit(runCatching {
                State.Success(
                    userId, getDynamicSubscriptionAdjustedPrices(userId), canUpgradeFromMobile(userId),
                    hasUserCredits(userId), observeUserCurrency(userId).first()
                )
            }.getOrElse { State.Error(it) })
            // Logged as shown after either Success or Error.
            observabilityManager.screen("subscription", "shown")
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)

    /**
     * Loads again for the same user; see reload above.
     */
    fun load() {
        reload.value++
    }
}

/** The upgrade screen: an unredeemed store purchase first, else whether the user can upgrade, with its storage. */
@HiltViewModel
class DynamicUpgradePlanViewModel @Inject constructor(
    private val observabilityManager: ObservabilityManager,
    private val accountManager: AccountManager,
    private val checkUnredeemedGooglePurchase: CheckUnredeemedGooglePurchase,
    private val canUpgradeFromMobile: CanUpgradeFromMobile,
    private val loadStorageUsageState: LoadStorageUsageState
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data object UserNotExist : State()
        data class UnredeemedPurchase(val purchase: UnredeemedGooglePurchase) : State()
        data class UpgradeAvailable(val userId: UserId, val storage: LoadStorageUsageState.StorageUsageState?) : State()
        data object UpgradeNotAvailable : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        load()
    }

    /**
     * Order matters: no user gives UserNotExist; an unredeemed purchase comes before the upgrade
     * check; storage is loaded only when upgrading from mobile is allowed. A thrown error at any
     * step gives Error.
     */
    fun load() = viewModelScope.launch {
        mutableState.value = State.Loading
        mutableState.value = runCatching {
            val userId = accountManager.getPrimaryUserId().first() ?: return@runCatching State.UserNotExist
            checkUnredeemedGooglePurchase(userId)?.let { return@runCatching State.UnredeemedPurchase(it) }
            if (canUpgradeFromMobile(userId)) State.UpgradeAvailable(userId, loadStorageUsageState(userId))
            else State.UpgradeNotAvailable
        }.getOrElse { State.Error(it) }
        // The status label is the state's class name, for example UpgradeAvailable or Error.
        observabilityManager.screen("upgrade", mutableState.value::class.simpleName.orEmpty())
    }
}

/** A store purchase whose subscription was not made: [redeem] makes it. */
@HiltViewModel
class UnredeemedPurchaseViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val checkUnredeemedGooglePurchase: CheckUnredeemedGooglePurchase,
    private val redeemGooglePurchase: RedeemGooglePurchase,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data object NoUnredeemedPurchases : State()
        data class UnredeemedPurchase(val userId: UserId, val purchase: UnredeemedGooglePurchase) : State()
        data class Redeemed(val subscription: DynamicSubscription) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        // Checks once, at creation; no signed-in user counts as nothing to redeem.
        viewModelScope.launch {
            mutableState.value = runCatching {
                val userId = accountManager.getPrimaryUserId().first() ?: return@runCatching State.NoUnredeemedPurchases
                checkUnredeemedGooglePurchase(userId)?.let { State.UnredeemedPurchase(userId, it) } ?: State.NoUnredeemedPurchases
            }.getOrElse { State.Error(it) }
        }
    }

    /**
     * Works only from UnredeemedPurchase. After Redeemed or Error the state has moved on, so
     * further calls return at once. The result is logged as success only for Redeemed.
     */
    fun redeem() = viewModelScope.launch {
        val current = mutableState.value as? State.UnredeemedPurchase ?: return@launch
        mutableState.value = State.Loading
        mutableState.value = runCatching { State.Redeemed(redeemGooglePurchase(current.purchase, current.userId)) }
            .getOrElse { State.Error(it) }
        observabilityManager.screen("redeem", if (mutableState.value is State.Redeemed) "success" else "failure")
    }
}
