/*
 * Plan screens built from nested fragments. DynamicSelectPlanFragment (sign-up) and
 * DynamicUpgradePlanFragment (upgrade) host DynamicPlanSelectionFragment, whose cycle and currency
 * spinners are pushed into DynamicPlanListFragment through setFilter. The upgrade screen also
 * shows DynamicSubscriptionFragment, and the current plan name it publishes decides which plan is
 * starred. A choice leaves the list as a PlanResult.KEY fragment result, and each parent re-sends
 * it with the same key up to the activity. View state is collected only while the view is started.
 */
package me.proton.core.plan.presentation.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.proton.core.payment.presentation.PaymentsOrchestrator
import me.proton.core.payment.presentation.viewmodel.ProtonPaymentButtonViewModel
import me.proton.core.payment.presentation.viewmodel.ProtonPaymentButtonViewModel.ButtonState
import me.proton.core.plan.presentation.PlansOrchestrator
import me.proton.core.plan.presentation.R
import me.proton.core.plan.presentation.databinding.FragmentDynamicPlanListBinding
import me.proton.core.plan.presentation.databinding.FragmentDynamicPlanSelectionBinding
import me.proton.core.plan.presentation.databinding.FragmentDynamicSelectPlanBinding
import me.proton.core.plan.presentation.databinding.FragmentDynamicSubscriptionBinding
import me.proton.core.plan.presentation.databinding.FragmentDynamicUpgradePlanBinding
import me.proton.core.plan.presentation.usecase.ComposeAutoRenewText
import me.proton.core.plan.presentation.view.DynamicPlanView
import me.proton.core.plan.presentation.viewmodel.DynamicPlanListViewModel
import me.proton.core.plan.presentation.viewmodel.DynamicPlanSelectionViewModel
import me.proton.core.plan.presentation.viewmodel.DynamicSelectPlanViewModel
import me.proton.core.plan.presentation.viewmodel.DynamicSubscriptionViewModel
import me.proton.core.plan.presentation.viewmodel.DynamicUpgradePlanViewModel

/**
 * Collects only while the view is at least STARTED and restarts collection on each return, so with
 * a state flow the block runs again with the latest value.
 */
internal fun <T> Fragment.collect(flow: Flow<T>, block: (T) -> Unit) = viewLifecycleOwner.lifecycleScope.launch {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { block(it) } }
}

/** What a plan screen hands up when a plan was chosen: free picked, or a store purchase made. */
object PlanResult {
    /**
     * This fragment-result key is shared by every level from the list up to the activity; the
     * other constants are the bundle's extras.
     */
    const val KEY = "me.proton.core.plan.result"
    const val PLAN_NAME = "planName"
    const val CYCLE = "cycle"
    const val CURRENCY = "currency"
    const val PURCHASED = "purchased"
}

/**
 * The plans for the cycle and currency of [setFilter], the current one ([ARG_CURRENT_PLAN]) starred; a paid plan pays
 * through its button, the free plan is picked through its own.
 */
@AndroidEntryPoint(Fragment::class)
class DynamicPlanListFragment : Hilt_DynamicPlanListFragment(R.layout.fragment_dynamic_plan_list) {

    @Inject
    lateinit var composeAutoRenewText: ComposeAutoRenewText

    private val viewModel: DynamicPlanListViewModel by viewModels()
    private val paymentViewModel: ProtonPaymentButtonViewModel by viewModels()
    /**
     * This filter is used until setFilter is called: a 12-month cycle in USD.
     */
    private var cycle = 12
    private var currency = "USD"
    private var binding: FragmentDynamicPlanListBinding? = null

    /**
     * Applies at once when plans are loaded; otherwise the next Success render uses it.
     */
    fun setFilter(cycle: Int, currency: String) {
        this.cycle = cycle
        this.currency = currency
        (viewModel.state.value as? DynamicPlanListViewModel.State.Success)?.let { render(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDynamicPlanListBinding.bind(view)
        binding?.retry?.setOnClickListener { viewModel.load() }
        collect(viewModel.state) { state ->
            val b = binding ?: return@collect
            b.progress.isVisible = state is DynamicPlanListViewModel.State.Loading
            b.errorLayout.isVisible = state is DynamicPlanListViewModel.State.Error
            b.plans.isVisible = state is DynamicPlanListViewModel.State.Success
            if (state is DynamicPlanListViewModel.State.Error) b.error.text = state.error.message
            if (state is DynamicPlanListViewModel.State.Success) render(state)
        }
        // Remembers the last state of each button, so only changes are handled. put returns the
        // previous state, so a button seen for the first time always passes. Example: {0: Idle, 2:
        // Loading} followed by {0: Idle, 2: Purchased} handles only button 2, as Purchased.
        val seen = mutableMapOf<Int, ButtonState>()
        collect(paymentViewModel.buttonStates) { states ->
            states.filter { (id, state) -> seen.put(id, state) != state }.forEach { (id, state) -> onButtonState(id, state) }
        }
    }

    /**
     * Rebuilds every plan view from scratch on each call.
     */
    private fun render(state: DynamicPlanListViewModel.State.Success) {
        val b = binding ?: return
        val current = arguments?.getString(ARG_CURRENT_PLAN)
        b.plans.removeAllViews()
        val onlyPaid = arguments?.getBoolean(ARG_ONLY_PAID) == true
        val chosen = arguments?.getStringArrayList(ARG_PLANS)
        // ARG_PLANS, when given, limits the plans by name. A free plan shows whatever the cycle
        // unless only paid plans are wanted, while a paid plan needs an instance for the chosen
        // cycle.
        state.plans.filter { (chosen == null || it.name in chosen) && if (it.isFree) !onlyPaid else it.instances.containsKey(cycle) }.forEach { plan ->
            val index = state.plans.indexOf(plan) // the purchase's result names the plan by this index
            val view = DynamicPlanView(requireContext())
            // Uses the price in the chosen currency, else the instance's first; it is null when
            // the plan has no instance for the cycle, as a free plan may not.
            val price = plan.instances[cycle]?.let { it.price[currency] ?: it.price.values.firstOrNull() }
            view.setPlan(plan, cycle, currency, price?.let { composeAutoRenewText(it, cycle) })
            // A null current never stars anything, so the free plan (name null) is not starred
            // when no current plan was passed.
            view.isCurrent = plan.name == current && current != null
            // Plan views are tagged by name, or FREE_TAG for the free plan, while payment buttons
            // get Int tags, so findViewWithTag tells them apart.
            view.tag = plan.name ?: FREE_TAG
            if (plan.isFree) {
                // Picking a free plan returns a result at once, with purchased false.
                view.binding.contentButton.setOnClickListener { setResult(plan.name, false) }
            } else if (!view.isCurrent) {
                // A paid plan that is current gets neither a payment button nor a click action.
                // Other paid plans swap the content button for a payment button tagged with the
                // index, so onButtonState can find it.
                view.binding.contentButton.isVisible = false
                val button = view.paymentButton()
                button.tag = index
                button.setOnClickListener { paymentViewModel.pay(index, plan, cycle, state.userId) }
            }
            b.plans.addView(view)
        }
    }

    private fun onButtonState(id: Int, state: ButtonState) {
        // Finds the payment button by its Int index tag; null when the list no longer shows that
        // plan.
        val button = binding?.plans?.findViewWithTag<View>(id) as? me.proton.core.payment.presentation.view.ProtonPaymentButton
        if (state is ButtonState.Loading) button?.setLoading() else button?.setIdle()
        // The list view model is told of every changed state, not only final ones.
        viewModel.onPurchaseResult(state)
        // On Purchased, the plan is found by looking up the index in the current Success list; a
        // missing entry sends a null name with purchased true.
        when (state) {
            is ButtonState.Error -> Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
            is ButtonState.Purchased -> setResult(
                (viewModel.state.value as? DynamicPlanListViewModel.State.Success)?.plans?.getOrNull(id)?.name, true
            )
            else -> Unit
        }
    }

    /**
     * The result carries the filter in use at that moment, so cycle and currency match what the
     * user saw.
     */
    private fun setResult(planName: String?, purchased: Boolean) = setFragmentResult(
        PlanResult.KEY,
        bundleOf(PlanResult.PLAN_NAME to planName, PlanResult.CYCLE to cycle, PlanResult.CURRENCY to currency, PlanResult.PURCHASED to purchased)
    )

    override fun onDestroyView() {
        // Collectors and render check binding, so nothing touches the view after this point.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_CURRENT_PLAN = "currentPlan"
        const val ARG_ONLY_PAID = "onlyPaid"
        const val ARG_PLANS = "plans"
        private const val FREE_TAG = "free"
    }
}

/** The cycle and currency pickers over the plan list; a chosen plan goes up to the parent (PlanResult). */
@AndroidEntryPoint(Fragment::class)
class DynamicPlanSelectionFragment : Hilt_DynamicPlanSelectionFragment(R.layout.fragment_dynamic_plan_selection) {

    @Inject
    lateinit var paymentsOrchestrator: PaymentsOrchestrator

    @Inject
    lateinit var plansOrchestrator: PlansOrchestrator

    private val viewModel: DynamicPlanSelectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDynamicPlanSelectionBinding.bind(view)
        // After recreation the child fragment manager restores the list and it is reused.
        // Otherwise a new list is created with this fragment's arguments and committed at once, so
        // it is attached before setFilter runs.
        val list = childFragmentManager.findFragmentById(binding.plans.id) as? DynamicPlanListFragment
            ?: DynamicPlanListFragment().apply { arguments = this@DynamicPlanSelectionFragment.arguments }.also {
                childFragmentManager.beginTransaction().replace(binding.plans.id, it).commitNow()
            }
        // A named plan found in the Idle state is marked selected in the view model; every result,
        // free included, is then passed up unchanged under the same key.
        childFragmentManager.setFragmentResultListener(PlanResult.KEY, viewLifecycleOwner) { key, result ->
            result.getString(PlanResult.PLAN_NAME)?.let { name ->
                (viewModel.state.value as? DynamicPlanSelectionViewModel.State.Idle)?.plans?.firstOrNull { it.name == name }
                    ?.let(viewModel::select)
            }
            setFragmentResult(key, result)
        }
        collect(viewModel.state) { state ->
            if (state !is DynamicPlanSelectionViewModel.State.Idle) return@collect
            binding.listEmpty.isVisible = state.plans.isEmpty()
            // Cycle labels use a plural resource with the month count, and the index of the
            // current cycle becomes the spinner's selection.
            binding.cycleSpinner.bind(state.cycles.map { resources.getQuantityString(R.plurals.plans_cycle, it, it) }, state.cycles.indexOf(state.cycle)) {
                viewModel.setCycle(state.cycles[it])
            }
            binding.currencySpinner.bind(state.currencies, state.currencies.indexOf(state.currency)) {
                viewModel.setCurrency(state.currencies[it])
            }
            // Each Idle state pushes its cycle and currency into the list, which re-renders if it
            // already has plans.
            list.setFilter(state.cycle, state.currency)
        }
    }

    private fun android.widget.Spinner.bind(items: List<String>, selected: Int, onSelected: (Int) -> Unit) {
        adapter = ArrayAdapter(context, R.layout.plan_spinner_item, items)
        // A value of -1 (the value is not in the list) leaves the spinner's default selection;
        // false avoids animating the jump.
        if (selected >= 0) setSelection(selected, false)
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner reports its selection when it is laid out; ignoring the
                // already-selected position keeps that report from calling back into the view
                // model.
                if (position != selected) onSelected(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
}

/** Sign-up's plan step: the plans to choose (the free one only when paid plans cannot be bought). */
@AndroidEntryPoint(Fragment::class)
class DynamicSelectPlanFragment : Hilt_DynamicSelectPlanFragment(R.layout.fragment_dynamic_select_plan) {

    private val viewModel: DynamicSelectPlanViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDynamicSelectPlanBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.retry.setOnClickListener { viewModel.load() }
        // Results from the plan selection are passed up to the activity unchanged.
        childFragmentManager.setFragmentResultListener(PlanResult.KEY, viewLifecycleOwner) { key, result -> setFragmentResult(key, result) }
        collect(viewModel.state) { state ->
            binding.progress.isVisible = state is DynamicSelectPlanViewModel.State.Loading
            binding.errorLayout.isVisible = state is DynamicSelectPlanViewModel.State.Error
            binding.planSelection.isVisible = state is DynamicSelectPlanViewModel.State.Success
            if (state is DynamicSelectPlanViewModel.State.Error) binding.error.text = state.error.message
            // The plan selection is added only on the first Success, while its container is still
            // empty; later states leave it as is.
            if (state is DynamicSelectPlanViewModel.State.Success && childFragmentManager.findFragmentById(binding.planSelection.id) == null) {
                // The arguments are the Success state's plan names as ARG_PLANS, then this
                // fragment's own arguments copied over them, so a caller's ARG_PLANS or
                // ARG_ONLY_PAID wins.
                childFragmentManager.beginTransaction().replace(binding.planSelection.id, DynamicPlanSelectionFragment().apply { arguments = bundleOf(DynamicPlanListFragment.ARG_PLANS to ArrayList(state.plans.map { it.name })).apply { this@DynamicSelectPlanFragment.arguments?.let(::putAll) } }).commit()
            }
        }
    }
}

/** The user's current plan (starred), its credits, and where a store subscription is managed. */
@AndroidEntryPoint(Fragment::class)
class DynamicSubscriptionFragment : Hilt_DynamicSubscriptionFragment(R.layout.fragment_dynamic_subscription) {

    private val viewModel: DynamicSubscriptionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDynamicSubscriptionBinding.bind(view)
        binding.retry.setOnClickListener { viewModel.load() }
        binding.playStoreSubscriptionManagement.setOnClickListener {
            // Opens the Play Store's subscription page for this app's package.
            val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=${requireContext().packageName}")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        collect(viewModel.state) { state ->
            binding.progress.isVisible = state is DynamicSubscriptionViewModel.State.Loading
            binding.errorLayout.isVisible = state is DynamicSubscriptionViewModel.State.Error
            binding.cardView.isVisible = state is DynamicSubscriptionViewModel.State.Success
            if (state is DynamicSubscriptionViewModel.State.Error) binding.error.text = state.error.message
            val success = state as? DynamicSubscriptionViewModel.State.Success
            // In any state other than Success, success is null, which hides credits and store
            // management.
            binding.creditsInfo.isVisible = success?.hasCredits == true
            binding.managementInfo.isVisible = success?.subscription?.external != null
            binding.playStoreSubscriptionManagement.isVisible = success?.subscription?.external != null
            success?.subscription?.let { sub ->
                binding.dynamicPlan.title = sub.title
                binding.dynamicPlan.description = sub.description
                binding.dynamicPlan.isCurrent = true
                binding.dynamicPlan.binding.contentButton.isVisible = false
                // The price shows only when both amount and currency are known; the amount is
                // passed to formatPrice as an Int.
                binding.dynamicPlan.binding.priceLayout.isVisible = sub.amount != null && sub.currency != null
                if (sub.amount != null && sub.currency != null) {
                    binding.dynamicPlan.binding.priceText.text =
                        me.proton.core.plan.presentation.usecase.formatPrice(sub.amount.toInt(), sub.currency)
                }
                // Every Success state publishes the current plan name (null for the free plan)
                // under KEY_CURRENT for the parent.
                setFragmentResult(KEY_CURRENT, bundleOf(PlanResult.PLAN_NAME to sub.name))
            }
        }
    }

    companion object {
        const val KEY_CURRENT = "me.proton.core.plan.current"
    }
}

/** The upgrade screen: an unredeemed purchase first; else the current plan and, when it can, the plans to buy. */
@AndroidEntryPoint(Fragment::class)
class DynamicUpgradePlanFragment : Hilt_DynamicUpgradePlanFragment(R.layout.fragment_dynamic_upgrade_plan) {

    private val viewModel: DynamicUpgradePlanViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDynamicUpgradePlanBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // Results go up to the activity, and after a purchase the upgrade state is loaded again.
        childFragmentManager.setFragmentResultListener(PlanResult.KEY, viewLifecycleOwner) { key, result ->
            setFragmentResult(key, result)
            if (result.getBoolean(PlanResult.PURCHASED)) viewModel.load()
        }
        collect(viewModel.state) { state ->
            binding.progress.isVisible = state is DynamicUpgradePlanViewModel.State.Loading
            binding.errorLayout.isVisible = state is DynamicUpgradePlanViewModel.State.Error
            if (state is DynamicUpgradePlanViewModel.State.Error) binding.error.text = state.error.message
            // The upgrade layout shows for both upgrade states; the visibility of planSelection
            // then depends on which one it is.
            binding.upgradeLayout.isVisible = state is DynamicUpgradePlanViewModel.State.UpgradeAvailable ||
                state is DynamicUpgradePlanViewModel.State.UpgradeNotAvailable
            // An unredeemed purchase hands over to UnredeemedPurchaseActivity instead of showing
            // plans.
            when (state) {
                is DynamicUpgradePlanViewModel.State.UnredeemedPurchase ->
                    startActivity(Intent(requireContext(), UnredeemedPurchaseActivity::class.java))
                is DynamicUpgradePlanViewModel.State.UpgradeAvailable -> {
                    // The storage panel shows only when the state carries storage usage.
                    binding.storageFullView.isVisible = state.storage != null
                    state.storage?.let(binding.storageFullView::setStorageUsage)
                    show(binding.subscription.id) { DynamicSubscriptionFragment() }
                    // Each current plan published by the subscription fragment replaces the plan
                    // selection with one that stars that plan and offers no payment button for it.
                    childFragmentManager.setFragmentResultListener(DynamicSubscriptionFragment.KEY_CURRENT, viewLifecycleOwner) { _, current ->
                        val args = bundleOf(DynamicPlanListFragment.ARG_CURRENT_PLAN to current.getString(PlanResult.PLAN_NAME))
                        childFragmentManager.beginTransaction()
                            .replace(binding.planSelection.id, DynamicPlanSelectionFragment().apply { arguments = args }).commit()
                    }
                    binding.planSelection.isVisible = true
                }
                is DynamicUpgradePlanViewModel.State.UpgradeNotAvailable -> {
                    show(binding.subscription.id) { DynamicSubscriptionFragment() }
                    // The current plan still shows, but the plans to buy are hidden.
                    binding.planSelection.isVisible = false
                }
                else -> Unit
            }
        }
    }

    private fun show(containerId: Int, fragment: () -> Fragment) {
        // Adds a fragment only into an empty container, so repeated states do not replace it; the
        // commit is asynchronous.
        if (childFragmentManager.findFragmentById(containerId) == null) {
            childFragmentManager.beginTransaction().replace(containerId, fragment()).commit()
        }
    }
}
