/*
 * Two payment screens read the payer and the plan from the extras that billingIntent builds.
 * BillingActivity takes a new card from BillingFragment's form, and PaymentOptionsActivity lists
 * the account's saved methods and can open BillingActivity for a card. Both hand their view model
 * to follow, which registers a PaymentsOrchestrator, shows the busy state and opens the approval
 * page on request. Once subscribed, follow ends the activity with RESULT_OK and the plan name, and
 * the options screen passes on any result of the card screen that is not cancelled as its own.
 */
package me.proton.core.payment.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.entity.Card
import me.proton.core.payment.domain.entity.PaymentProvider
import me.proton.core.payment.presentation.PaymentsOrchestrator
import me.proton.core.payment.presentation.R
import me.proton.core.payment.presentation.databinding.ActivityBillingBinding
import me.proton.core.payment.presentation.databinding.ActivityPaymentOptionsBinding
import me.proton.core.payment.presentation.databinding.FragmentBillingBinding
import me.proton.core.payment.presentation.databinding.ItemPaymentMethodBinding
import me.proton.core.payment.presentation.viewmodel.BillingPlan
import me.proton.core.payment.presentation.viewmodel.BillingViewModel
import me.proton.core.payment.presentation.viewmodel.CardPaymentViewModel
import me.proton.core.payment.presentation.viewmodel.PaymentOptionsViewModel

private const val EXTRA_USER_ID = "userId"
private const val EXTRA_PLAN_NAME = "planName"
private const val EXTRA_PLAN_TITLE = "planTitle"
private const val EXTRA_CYCLE = "cycle"
private const val EXTRA_CURRENCY = "currency"
/**
 * Key of the subscribed plan's name in the RESULT_OK data that follow sets.
 */
const val RESULT_PLAN_NAME = "subscribedPlan"

/** The intent that pays [plan] for [userId] in [cls] (card form or saved methods); RESULT_OK once subscribed. */
fun billingIntent(context: Context, cls: Class<out Activity>, userId: UserId, plan: BillingPlan): Intent =
    Intent(context, cls).putExtra(EXTRA_USER_ID, userId.id).putExtra(EXTRA_PLAN_NAME, plan.planName)
        .putExtra(EXTRA_PLAN_TITLE, plan.planTitle).putExtra(EXTRA_CYCLE, plan.cycle).putExtra(EXTRA_CURRENCY, plan.currency)

/**
 * requireNotNull fails with IllegalArgumentException when the intent carries no user id.
 */
private val Activity.payerId get() = UserId(requireNotNull(intent.getStringExtra(EXTRA_USER_ID)))

/**
 * The plan name and currency are required, a missing title reads as empty, and a missing cycle
 * reads as 1.
 */
private val Activity.plan
    get() = BillingPlan(
        requireNotNull(intent.getStringExtra(EXTRA_PLAN_NAME)), intent.getStringExtra(EXTRA_PLAN_TITLE).orEmpty(),
        intent.getIntExtra(EXTRA_CYCLE, 1), requireNotNull(intent.getStringExtra(EXTRA_CURRENCY))
    )

/** Follows [viewModel]'s payment: approval page when asked, result and finish once subscribed, message on error. */
private fun FragmentActivity.follow(viewModel: CardPaymentViewModel, orchestrator: PaymentsOrchestrator, onBusy: (Boolean) -> Unit) {
    // Called from onCreate, so the launcher is registered before the activity starts.
    orchestrator.register(this)
    lifecycleScope.launch {
        // Collected in lifecycleScope, so collection lasts until the activity is destroyed. onBusy
        // gets true only for Processing and false for every other state.
        viewModel.state.collect { state ->
            onBusy(state is CardPaymentViewModel.State.Processing)
            // The approval callback gets the state that asked for it plus the page's status, which
            // is null when the page was closed or failed. An error shows the API's detail when
            // there is one, else the string resource.
            when (state) {
                is CardPaymentViewModel.State.TokenApprovalNeeded ->
                    orchestrator.startTokenApproval(state.userId, state.token, state.approvalUrl) { viewModel.onTokenApproved(state, it) }
                is CardPaymentViewModel.State.Subscribed -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_PLAN_NAME, state.subscription.name))
                    finish()
                }
                is CardPaymentViewModel.State.Error ->
                    Toast.makeText(this@follow, state.detail ?: getString(state.message), Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
    }
}

/** Pays a plan by a new card ([BillingFragment] holds the form). */
@AndroidEntryPoint(FragmentActivity::class)
class BillingActivity : Hilt_BillingActivity() {

    private val viewModel: BillingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The form is added only on first creation, since after recreation the fragment manager
        // restores it. commitNow attaches it at once, so the lookup below finds it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, BillingFragment()).commitNow()
        }
        // The cast fails if the container holds anything but a BillingFragment.
        val form = supportFragmentManager.findFragmentById(R.id.fragment_container) as BillingFragment
        binding.payButton.setOnClickListener { viewModel.pay(payerId, plan, form.card()) }
        binding.nextPaymentProviderButton.setOnClickListener { viewModel.switchNextPaymentProvider() }
        // Ends with RESULT_PAY_WITH_STORE and no data, which PaymentOptionsActivity forwards
        // because it is not RESULT_CANCELED.
        binding.gPayButton.setOnClickListener { setResult(RESULT_PAY_WITH_STORE); finish() }
        viewModel.loadProvider(payerId)
        lifecycleScope.launch {
            // Only the button for the active provider shows: the card button for CardPayment, the
            // store button for GoogleInAppPurchase, and neither for PayPal or null.
            viewModel.activeProvider.collect { provider ->
                binding.payButton.isVisible = provider == PaymentProvider.CardPayment
                binding.gPayButton.isVisible = provider == PaymentProvider.GoogleInAppPurchase
            }
        }
        follow(viewModel, PaymentsOrchestrator()) { busy -> if (busy) binding.payButton.setLoading() else binding.payButton.setIdle() }
    }

    companion object {
        /** The user chose the store's purchase instead. */
        const val RESULT_PAY_WITH_STORE = Activity.RESULT_FIRST_USER
    }
}

/** The card form: number, expiry (MM/YY), CVC, holder, country code and postal code. */
@AndroidEntryPoint(Fragment::class)
class BillingFragment : Hilt_BillingFragment(R.layout.fragment_billing) {

    private val viewModel: BillingViewModel by activityViewModels()
    /**
     * Held only between onViewCreated and onDestroyView, so the fragment does not keep the view
     * past its life.
     */
    private var binding: FragmentBillingBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBillingBinding.bind(view).also { binding = it }
        val plan = requireActivity().plan
        binding.selectedPlanDetailsLayout.setPlan(plan.planTitle, plan.cycle, null)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * requireNotNull fails if this is called while the form has no view.
     */
    fun card(): Card = with(requireNotNull(binding)) {
        // Example: "12 / 27" splits into "12" and "27", while "1227" has no slash and gives
        // expMonth "1227" with an empty expYear.
        val expiry = expirationDateInput.text.toString().split("/").map(String::trim)
        // Only digits are kept from the number, so "4242 4242-42" becomes "4242424242". The other
        // fields are trimmed, and nothing else is checked here.
        Card(
            number = cardNumberInput.text.toString().filter(Char::isDigit),
            cvc = cvcInput.text.toString().trim(),
            expMonth = expiry.getOrElse(0) { "" },
            expYear = expiry.getOrElse(1) { "" },
            name = cardNameInput.text.toString().trim(),
            country = countriesText.text.toString().trim(),
            zip = postalCodeInput.text.toString().trim()
        )
    }
}

/** Pays a plan by one of the account's saved methods, or opens the card form. */
@AndroidEntryPoint(FragmentActivity::class)
class PaymentOptionsActivity : Hilt_PaymentOptionsActivity() {

    private val viewModel: PaymentOptionsViewModel by viewModels()
    /**
     * Id of the chosen saved method, null until the options load or while the list is empty.
     */
    private var selected: String? = null

    /**
     * RESULT_OK after a card subscription and RESULT_PAY_WITH_STORE are passed up with their data
     * and end this screen too. A cancelled card screen leaves the list showing.
     */
    private val addCard = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_CANCELED) {
            setResult(result.resultCode, result.data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPaymentOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.selectedPlanDetailsLayout.setPlan(plan.planTitle, plan.cycle, null)
        binding.paymentMethodsList.layoutManager = LinearLayoutManager(this)
        binding.addCreditCardButton.setOnClickListener { addCard.launch(billingIntent(this, BillingActivity::class.java, payerId, plan)) }
        binding.payButton.setOnClickListener { selected?.let { viewModel.pay(payerId, plan, it) } }
        viewModel.load(payerId)
        lifecycleScope.launch {
            viewModel.options.collect { options ->
                binding.progressLayout.isVisible = options is PaymentOptionsViewModel.Options.Loading
                // Shown for each Error emitted, with the API's detail preferred over the general
                // message.
                if (options is PaymentOptionsViewModel.Options.Error) Toast.makeText(
                    this@PaymentOptionsActivity, options.detail ?: getString(R.string.payments_general_error), Toast.LENGTH_LONG
                ).show()
                // Loading and Error leave the list and the buttons as they were.
                if (options !is PaymentOptionsViewModel.Options.Success) return@collect
                // The first option is picked by default only while nothing is chosen, so later
                // loads keep an earlier choice.
                if (selected == null) selected = options.options.firstOrNull()?.id
                // The adapter is rebuilt on every Success, and a tap records the id and enables
                // paying.
                binding.paymentMethodsList.adapter = MethodsAdapter(options.options) { selected = it; binding.payButton.isEnabled = true }
                binding.payButton.isEnabled = selected != null
                binding.addCreditCardButton.isVisible = options.cardAvailable
                // The store option and its terms show together, and only when the store is
                // available.
                binding.paymentOptionsIap.isVisible = options.storeAvailable
                binding.paymentOptionsIapTerms.isVisible = options.storeAvailable
            }
        }
        follow(viewModel, PaymentsOrchestrator()) { busy -> if (busy) binding.payButton.setLoading() else binding.payButton.setIdle() }
    }

    private inner class MethodsAdapter(
        private val options: List<PaymentOptionsViewModel.PaymentOption>,
        private val onSelect: (String) -> Unit
    ) : RecyclerView.Adapter<MethodsAdapter.Holder>() {
        inner class Holder(val binding: ItemPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemPaymentMethodBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = options.size

        override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
            val option = options[position]
            paymentMethodTitleText.text = option.title
            paymentMethodSubtitleText.text = option.subtitle
            paymentMethodSubtitleText.isVisible = option.subtitle != null
            paymentMethodRadio.isChecked = option.id == selected
            // notifyDataSetChanged rebinds every row. Because isChecked is read from selected, the
            // old choice's radio unchecks and the new one checks.
            val select = View.OnClickListener { onSelect(option.id); notifyDataSetChanged() }
            root.setOnClickListener(select)
            paymentMethodRadio.setOnClickListener(select)
        }
    }
}
