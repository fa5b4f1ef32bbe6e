package me.proton.core.payment.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import me.proton.core.payment.presentation.R
import me.proton.core.payment.presentation.databinding.PlanShortDetailsBinding
import me.proton.core.presentation.ui.view.ProtonProgressButton

/** The plan being paid for: its name, billing period and amount (a progress while the amount is checked). */
class PlanShortDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflated straight into this layout, as its children.
     */
    private val binding = PlanShortDetailsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    /**
     * A null amount shows the progress in place of the amount.
     */
    fun setPlan(name: String, cycle: Int, amount: String?) {
        binding.planNameText.text = name
        // The plural form follows cycle, and cycle is also its argument: 12 gives the plural form
        // holding 12.
        binding.billingPeriodText.text = resources.getQuantityString(R.plurals.payments_billing_period, cycle, cycle)
        binding.amountText.text = amount
        binding.amountText.isVisible = amount != null
        binding.amountProgress.isVisible = amount == null
    }
}

/** The button that pays for a plan: loading while its purchase runs. */
class ProtonPaymentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProtonProgressButton(context, attrs)
