/*
 * Starts the plan screens for a result and turns that result into a PlanChoice; at start-up it
 * also watches the primary user to open the unredeemed-purchase screen. register must run first,
 * because it stores the activity and the launcher that start and requireContext check.
 * onPlanChosen sets the single callback that the launcher's result reaches. The initializer
 * collects primary user ids and starts UnredeemedPurchaseActivity when
 * CheckUnredeemedGooglePurchase returns a non-null value.
 */
package me.proton.core.plan.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.plan.domain.ProductOnlyPaidPlans
import me.proton.core.plan.presentation.ui.DynamicPlanListFragment
import me.proton.core.plan.presentation.ui.DynamicSelectPlanActivity
import me.proton.core.plan.presentation.ui.DynamicUpgradePlanActivity
import me.proton.core.plan.presentation.ui.PlanResult
import me.proton.core.plan.presentation.ui.UnredeemedPurchaseActivity
import me.proton.core.plan.presentation.usecase.CheckUnredeemedGooglePurchase
import me.proton.core.util.kotlin.CoroutineScopeProvider

/** A plan the user chose ([planName] null: the free one), bought at the store when [purchased]. */
data class PlanChoice(val planName: String?, val cycle: Int, val currency: String?, val purchased: Boolean)

/** Starts the plan screens: sign-up's choice of a plan, or a signed-in user's upgrade; [register] first. */
class PlansOrchestrator @Inject constructor(
    @ProductOnlyPaidPlans private val productOnlyPaidPlans: Boolean
) {
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var context: Context? = null
    private var onResult: ((PlanChoice?) -> Unit)? = null

    /**
     * AndroidX allows registerForActivityResult only before the activity is started, so call this
     * early, for example in onCreate.
     */
    fun register(activity: ComponentActivity) {
        context = activity
        launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }
            onResult?.invoke(data?.let {
                // Missing extras default to cycle 1 and purchased false.
                PlanChoice(
                    it.getStringExtra(PlanResult.PLAN_NAME), it.getIntExtra(PlanResult.CYCLE, 1),
                    it.getStringExtra(PlanResult.CURRENCY), it.getBooleanExtra(PlanResult.PURCHASED, false)
                )
            })
        }
    }

    /**
     * Replaces any earlier callback and returns this orchestrator, so a start call can be chained.
     */
    fun onPlanChosen(block: (PlanChoice?) -> Unit) = apply { onResult = block }

    /** Sign-up's plans; without the free one when the product sells paid plans only. */
    fun startSignupPlanChooser() = start(
        Intent(requireContext(), DynamicSelectPlanActivity::class.java).putExtra(DynamicPlanListFragment.ARG_ONLY_PAID, productOnlyPaidPlans)
    )

    fun startUpgradeWorkflow() = start(Intent(requireContext(), DynamicUpgradePlanActivity::class.java))

    /**
     * Throws IllegalStateException when register has not been called.
     */
    private fun start(intent: Intent) = checkNotNull(launcher) { "Call register first" }.launch(intent)

    private fun requireContext() = checkNotNull(context) { "Call register first" }
}

/** Once a user is signed in, offers to apply a paid store purchase that has no subscription yet. */
class UnredeemedPurchaseInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, UnredeemedPurchaseInitializerEntryPoint::class.java)
        entryPoint.scopeProvider().GlobalDefaultSupervisedScope.launch {
            // filterNotNull skips signed-out states, and distinctUntilChanged checks each user
            // once until the primary user changes.
            entryPoint.accountManager().getPrimaryUserId().filterNotNull().distinctUntilChanged().collect { userId ->
                if (runCatching { entryPoint.checkUnredeemedGooglePurchase()(userId) }.getOrNull() != null) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because this context is not an Activity.
                    context.startActivity(Intent(context, UnredeemedPurchaseActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }
    }

    /**
     * Needs no other initializer to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface UnredeemedPurchaseInitializerEntryPoint {
        fun accountManager(): AccountManager
        fun checkUnredeemedGooglePurchase(): CheckUnredeemedGooglePurchase
        fun scopeProvider(): CoroutineScopeProvider
    }
}
