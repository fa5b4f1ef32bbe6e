/*
 * Hosts the plan fragments in activities and turns their PlanResult into the activity result; it
 * also shows the unredeemed-purchase dialog driven by its view model's state. host adds the
 * fragment once and listens for PlanResult.KEY, copying the result bundle into the RESULT_OK
 * intent that PlansOrchestrator reads.
 */
package me.proton.core.plan.presentation.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.plan.presentation.R
import me.proton.core.plan.presentation.viewmodel.UnredeemedPurchaseViewModel

/** Shows [fragment] full screen; its PlanResult ends the activity with that result. */
private fun FragmentActivity.host(savedInstanceState: Bundle?, fragment: () -> Fragment) {
    // After recreation the fragment manager restores the fragment, so adding it again would stack
    // a second one.
    if (savedInstanceState == null) {
        // The activity's extras become the fragment's arguments, for example
        // DynamicPlanListFragment.ARG_ONLY_PAID from the sign-up intent; commitNow attaches the
        // fragment before onCreate returns.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment().apply { arguments = intent.extras }).commitNow()
    }
    // The listener is registered on every creation, since it is tied to this activity instance.
    supportFragmentManager.setFragmentResultListener(PlanResult.KEY, this) { _, result ->
        setResult(Activity.RESULT_OK, Intent().putExtras(result))
        finish()
    }
}

/** Sign-up's choice of a plan. */
@AndroidEntryPoint(FragmentActivity::class)
class DynamicSelectPlanActivity : Hilt_DynamicSelectPlanActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host(savedInstanceState) { DynamicSelectPlanFragment() }
    }
}

/** A signed-in user's upgrade. */
@AndroidEntryPoint(FragmentActivity::class)
class DynamicUpgradePlanActivity : Hilt_DynamicUpgradePlanActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host(savedInstanceState) { DynamicUpgradePlanFragment() }
    }
}

/** Offers to apply a paid store purchase that has no subscription yet. */
@AndroidEntryPoint(FragmentActivity::class)
class UnredeemedPurchaseActivity : Hilt_UnredeemedPurchaseActivity() {

    /**
     * by viewModels() keeps the view model across recreation, so its state survives rotation.
     */
    private val viewModel: UnredeemedPurchaseViewModel by viewModels()
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                dialog?.dismiss()
                when (state) {
                    is UnredeemedPurchaseViewModel.State.UnredeemedPurchase -> dialog = AlertDialog.Builder(this@UnredeemedPurchaseActivity)
                        .setTitle(R.string.plans_redeem_title)
                        .setMessage(getString(R.string.plans_redeem_message, state.purchase.plan.title))
                        .setPositiveButton(R.string.plans_redeem) { _, _ -> viewModel.redeem() }
                        .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
                        .setCancelable(false)
                        .show()
                    is UnredeemedPurchaseViewModel.State.Redeemed -> {
                        // Only the subscription's plan name goes back.
                        setResult(Activity.RESULT_OK, Intent().putExtra(PlanResult.PLAN_NAME, state.subscription.name))
                        finish()
                    }
                    is UnredeemedPurchaseViewModel.State.Error -> dialog = AlertDialog.Builder(this@UnredeemedPurchaseActivity)
                        .setMessage(state.error.message)
                        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                        .show()
                    // With nothing to redeem, the activity finishes with no result set, which the
                    // caller sees as cancelled.
                    UnredeemedPurchaseViewModel.State.NoUnredeemedPurchases -> finish()
                    UnredeemedPurchaseViewModel.State.Loading -> Unit
                }
            }
        }
    }
}
