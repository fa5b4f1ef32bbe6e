/*
 * Implements the store-side payment use cases on top of StoreBilling: checking that the store app
 * is installed, buying a plan's product, acknowledging a purchase and listing unacknowledged ones.
 * Every store purchase is converted to a GooglePurchase by the shared extension at the end. Buying
 * and acknowledging also update PurchaseRepository, so a stored purchase moves from Purchased to
 * Acknowledged.
 */
package me.proton.core.payment.data

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.entity.GooglePurchase
import me.proton.core.payment.domain.entity.Purchase
import me.proton.core.payment.domain.entity.PurchaseState
import me.proton.core.payment.domain.repository.PurchaseRepository
import me.proton.core.payment.domain.usecase.AcknowledgeGooglePlayPurchase
import me.proton.core.payment.domain.usecase.FindUnacknowledgedGooglePurchase
import me.proton.core.payment.domain.usecase.GoogleServicesUtils
import me.proton.core.plan.domain.usecase.PerformGiapPurchase
import me.proton.core.plan.domain.entity.DynamicPlan
import stubs.billing.StoreBilling

/** The store's services run where its app is installed. */
class GoogleServicesUtilsImpl @Inject constructor(@ApplicationContext private val context: Context) : GoogleServicesUtils {
    override fun isGooglePlayServicesAvailable(): Boolean = try {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that is the
        // only case mapped to false; any other exception propagates.
        context.packageManager.getPackageInfo(STORE_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        const val STORE_PACKAGE = "com.android.vending"
    }
}

/** Buys the plan's product at the store; a completed purchase is kept for its subscription (PurchaseRepository). */
class PerformGiapPurchaseImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val purchaseRepository: PurchaseRepository
) : PerformGiapPurchase<Activity> {
    override suspend fun invoke(activity: Activity, cycle: Int, plan: DynamicPlan, userId: UserId?): PerformGiapPurchase.Result {
        // Each missing step returns an Error instead of throwing: no instance for the cycle, no
        // store vendor, or no price. The first price entry is used, whatever its currency.
        val instance = plan.instances[cycle] ?: return PerformGiapPurchase.Result.Error("No ${plan.name} plan for $cycle months")
        val vendor = instance.vendors[AppStore.GooglePlay]
            ?: return PerformGiapPurchase.Result.Error("${plan.name} is not sold at the store")
        val price = instance.price.values.firstOrNull() ?: return PerformGiapPurchase.Result.Error("No price")
        // A null from the store means nothing was paid, so nothing is stored.
        val bought = StoreBilling.purchase(vendor.productId, vendor.customerId, context.packageName)
            ?: return PerformGiapPurchase.Result.Unpaid
        val purchase = bought.toGooglePurchase()
        // The purchase is stored only when both the user and the plan name are known; the success
        // result is returned either way.
        if (userId != null && plan.name != null) {
            purchaseRepository.upsertPurchase(
                Purchase(userId, plan.name, cycle, price.current.toLong(), price.currency, purchase, PurchaseState.Purchased)
            )
        }
        return PerformGiapPurchase.Result.GiapSuccess(purchase, price.current.toLong(), price.currency)
    }
}

class AcknowledgeGooglePlayPurchaseImpl @Inject constructor(
    private val purchaseRepository: PurchaseRepository
) : AcknowledgeGooglePlayPurchase {
    override suspend fun invoke(purchaseToken: String) {
        // check throws IllegalStateException when the store refuses the token, before any local
        // record changes.
        check(StoreBilling.acknowledge(purchaseToken)) { "The store has no purchase $purchaseToken" }
        // A purchase with no stored record is acknowledged at the store only.
        purchaseRepository.getPurchase(purchaseToken)?.let {
            purchaseRepository.upsertPurchase(it.copy(state = PurchaseState.Acknowledged))
        }
    }
}

class FindUnacknowledgedGooglePurchaseImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : FindUnacknowledgedGooglePurchase {
    override suspend fun invoke(): List<GooglePurchase> =
        StoreBilling.purchases(context.packageName).filterNot { it.isAcknowledged }.map { it.toGooglePurchase() }
}

/**
 * Copies the store purchase field for field, including its acknowledged flag.
 */
private fun StoreBilling.Purchase.toGooglePurchase() =
    GooglePurchase(productId, customerId, orderId, token, packageName, isAcknowledged)
