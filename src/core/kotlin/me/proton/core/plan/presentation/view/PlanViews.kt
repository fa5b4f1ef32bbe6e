/*
 * Android views for the plan screens. DynamicPlanView is a full plan card with a collapsible body
 * and a lazily inflated pay button. PlanItemView is a compact row with a select button.
 * StorageNearlyFullCardView shows a LoadStorageUsageState result. Both plan views pick a price the
 * same way: the cycle's instance priced in the requested currency, else its first price, formatted
 * with formatPrice.
 */
package me.proton.core.plan.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import me.proton.core.payment.presentation.view.ProtonPaymentButton
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.presentation.databinding.DynamicPlanViewBinding
import me.proton.core.plan.presentation.databinding.PlanItemBinding
import me.proton.core.plan.presentation.databinding.StorageNearlyFullBinding
import me.proton.core.plan.presentation.usecase.LoadStorageUsageState.StorageUsageState
import me.proton.core.plan.presentation.usecase.formatPrice

/** One plan: its title, price for a cycle, entitlements; [isCurrent] stars it; its pay button when it can be bought. */
class DynamicPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding = DynamicPlanViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until paymentButton() is first called; after that it caches the inflated stub, since a
     * view stub can be inflated only once.
     */
    private var paymentButton: ProtonPaymentButton? = null

    init {
        orientation = VERTICAL
        // Each tap on collapse flips the content's visibility.
        binding.collapse.setOnClickListener { binding.content.isVisible = !binding.content.isVisible }
    }

    var title: CharSequence
        get() = binding.title.text
        set(value) {
            binding.title.text = value
        }

    var description: CharSequence?
        get() = binding.description.text
        set(value) {
            binding.description.text = value
        }

    var isCurrent: Boolean
        get() = binding.starred.isVisible
        set(value) {
            binding.starred.isVisible = value
        }

    /** Shows [plan] for [cycle] months in [currency] ([renewText]: under its price). */
    fun setPlan(plan: DynamicPlan, cycle: Int, currency: String, renewText: String? = null) {
        title = plan.title
        description = plan.description
        binding.description.isVisible = !plan.description.isNullOrBlank()
        // Falls back to the instance's first price when the currency is missing. With no instance
        // for the cycle, price is null and the whole price layout is hidden.
        val price = plan.instances[cycle]?.let { it.price[currency] ?: it.price.values.firstOrNull() }
        binding.priceLayout.isVisible = price != null
        // When price is null the price texts keep whatever an earlier call set, but they stay
        // hidden with the layout.
        price?.let {
            binding.priceText.text = formatPrice(it.current, it.currency)
            binding.priceCycle.text = plan.instances[cycle]?.description
            // Percent off relative to the regular price, only when that is higher than the current
            // one. A default of 1000 and current of 800 gives 100 - 80000 / 1000 = 20, shown as
            // "-20%". Integer division rounds the quotient down.
            val off = it.default?.takeIf { d -> d > it.current }?.let { d -> 100 - it.current * 100 / d }
            binding.pricePercentage.isVisible = off != null
            binding.pricePercentage.text = off?.let { p -> "-$p%" }
        }
        // A null renew text hides the line rather than showing it empty.
        binding.autoRenewInfo.isVisible = renewText != null
        binding.autoRenewInfo.text = renewText
        // Clears the previous plan's entitlements so binding the view again does not stack them.
        binding.contentEntitlements.removeAllViews()
        plan.entitlements.forEach { text ->
            binding.contentEntitlements.addView(TextView(context).apply { this.text = text })
        }
    }

    /** The pay button of this plan (inflated once from its stub). */
    fun paymentButton(): ProtonPaymentButton =
        paymentButton ?: (binding.paymentButtonStub.inflate() as ProtonPaymentButton).also { paymentButton = it }
}

/** A plan of a list, with its select button. */
class PlanItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflates and attaches the layout to this frame in one step.
     */
    val binding = PlanItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * For the current plan the current-plan group and star show and select is hidden. Each call
     * replaces the click listener, so onSelect always receives the last bound plan.
     */
    fun setPlan(plan: DynamicPlan, cycle: Int, currency: String, current: Boolean, onSelect: (DynamicPlan) -> Unit) {
        binding.planNameText.text = plan.title
        binding.planDescriptionText.text = plan.description
        // Same fallback as DynamicPlanView: the requested currency, else the first price; with no
        // instance for the cycle, price and cycle texts are cleared to null.
        val price = plan.instances[cycle]?.let { it.price[currency] ?: it.price.values.firstOrNull() }
        binding.planPriceText.text = price?.let { formatPrice(it.current, it.currency) }
        binding.planCycleText.text = plan.instances[cycle]?.description
        binding.currentPlanGroup.isVisible = current
        binding.starred.isVisible = current
        binding.select.isVisible = !current
        binding.select.setOnClickListener { onSelect(plan) }
    }
}

/** Tells the user its storage is nearly (or wholly) full, with an upgrade button. */
class StorageNearlyFullCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    private val binding = StorageNearlyFullBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set by the hosting screen; while it is null, taps on the action button do nothing.
     */
    var onActionButtonClicked: (() -> Unit)? = null

    init {
        binding.actionButton.setOnClickListener { onActionButtonClicked?.invoke() }
    }

    /**
     * Only the title differs between Full and NearlyFull, with the percentage formatted into it;
     * both states show the same body text.
     */
    fun setStorageUsage(state: StorageUsageState) {
        val full = state is StorageUsageState.Full
        binding.titleView.text = context.getString(
            if (full) me.proton.core.plan.presentation.R.string.plans_storage_full_title
            else me.proton.core.plan.presentation.R.string.plans_storage_nearly_full_title, state.percentage
        )
        binding.bodyView.text = context.getString(me.proton.core.plan.presentation.R.string.plans_storage_full_body)
    }
}
