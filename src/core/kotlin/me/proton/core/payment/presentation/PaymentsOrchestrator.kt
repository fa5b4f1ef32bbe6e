/*
 * Links a screen to the approval page. register binds a result launcher and keeps the activity as
 * context, and startTokenApproval stores the callback and launches the page. The launcher hands
 * the parsed status to the callback stored last. register must run before the activity is started,
 * as registerForActivityResult requires.
 */
package me.proton.core.payment.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.domain.entity.PaymentTokenStatus
import me.proton.core.payment.presentation.ui.PaymentTokenApprovalActivity

/** Starts the payment screens ([register] first): the approval of a payment token that asks for it. */
class PaymentsOrchestrator @Inject constructor() {
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var context: Context? = null
    private var onResult: ((PaymentTokenStatus?) -> Unit)? = null

    fun register(activity: ComponentActivity) {
        context = activity
        // The status is null when the page ended without RESULT_OK or without a status extra.
        // Otherwise the enum name is read back with valueOf.
        launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val status = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }
                ?.getStringExtra(PaymentTokenApprovalActivity.RESULT_STATUS)?.let(PaymentTokenStatus::valueOf)
            onResult?.invoke(status)
        }
    }

    fun startTokenApproval(userId: UserId?, token: String, approvalUrl: String, onResult: (PaymentTokenStatus?) -> Unit) {
        // Only one callback is kept, so a second approval started before the first returns
        // replaces it.
        this.onResult = onResult
        val intent = Intent(checkNotNull(context) { "Call register first" }, PaymentTokenApprovalActivity::class.java)
            .putExtra(PaymentTokenApprovalActivity.EXTRA_TOKEN, token)
            .putExtra(PaymentTokenApprovalActivity.EXTRA_APPROVAL_URL, approvalUrl)
            .putExtra(PaymentTokenApprovalActivity.EXTRA_USER_ID, userId?.id)
        checkNotNull(launcher).launch(intent)
    }
}
