/*
 * Shows the approval page in a WebView and hands every navigation to the view model through
 * handleRedirection. A true answer keeps the WebView from loading that URL, as WebViewClient
 * defines. The view model's state drives the progress and the exit: Done finishes with RESULT_OK,
 * the token and the status name. Error or the close button finishes without a result, which
 * PaymentsOrchestrator reads as a null status.
 */
package me.proton.core.payment.presentation.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.UserId
import me.proton.core.payment.presentation.databinding.ActivityPaymentTokenApprovalBinding
import me.proton.core.payment.presentation.viewmodel.PaymentTokenApprovalViewModel

/** The page where the user approves the payment token [EXTRA_TOKEN] ([EXTRA_APPROVAL_URL]); ends with its status. */
@AndroidEntryPoint(FragmentActivity::class)
class PaymentTokenApprovalActivity : Hilt_PaymentTokenApprovalActivity() {

    private val viewModel: PaymentTokenApprovalViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPaymentTokenApprovalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The token is required, but the user id may be absent, since PaymentsOrchestrator puts a
        // null id when it has none.
        val token = requireNotNull(intent.getStringExtra(EXTRA_TOKEN))
        val userId = intent.getStringExtra(EXTRA_USER_ID)?.let(::UserId)
        binding.closeButton.setOnClickListener { finish() }
        binding.tokenApprovalWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                viewModel.handleRedirection(userId, token, request.url, cancelled = false)
        }
        viewModel.watchNetwork()
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.progress.isVisible = state is PaymentTokenApprovalViewModel.State.Checking
                when (state) {
                    is PaymentTokenApprovalViewModel.State.Done -> {
                        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_TOKEN, token).putExtra(RESULT_STATUS, state.status.name))
                        finish()
                    }
                    is PaymentTokenApprovalViewModel.State.Error -> finish()
                    else -> Unit
                }
            }
        }
        // The page is loaded only on first creation and is not loaded again when the activity is
        // recreated.
        if (savedInstanceState == null) binding.tokenApprovalWebView.loadUrl(requireNotNull(intent.getStringExtra(EXTRA_APPROVAL_URL)))
    }

    /**
     * Keys shared with PaymentsOrchestrator, which writes the EXTRA_ values and reads
     * RESULT_STATUS back with PaymentTokenStatus.valueOf, so the status must be written as its
     * enum name.
     */
    companion object {
        const val EXTRA_TOKEN = "token"
        const val EXTRA_APPROVAL_URL = "approvalUrl"
        const val EXTRA_USER_ID = "userId"
        const val RESULT_STATUS = "status"
    }
}
