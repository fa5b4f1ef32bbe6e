/*
 * Shows the verification page in a web view dialog and turns what the page reports into one
 * result. The view model builds the page URL from the verification host and from the client,
 * token, methods and recovery e-mail in the arguments. Messages from the page's script arrive on
 * the bridge, move to the main thread and are parsed. A success, a close, the toolbar button or a
 * cancel all end in sendResult. That method stores the outcome through the view model, posts
 * KEY_RESULT to the parent fragment manager and dismisses the dialog.
 */
package me.proton.core.humanverification.presentation.ui.hv3

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.proton.core.humanverification.domain.utils.NetworkRequestOverrider
import me.proton.core.humanverification.presentation.R
import me.proton.core.humanverification.presentation.databinding.DialogHumanVerificationV3Binding
import me.proton.core.humanverification.presentation.ui.HumanVerificationHelpFragment
import me.proton.core.humanverification.presentation.viewmodel.hv3.HV3ViewModel
import me.proton.core.network.data.di.HumanVerificationApiHost
import me.proton.core.network.domain.NetworkPrefs
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.client.ExtraHeaderProvider
import me.proton.core.network.domain.session.SessionId
import javax.inject.Inject

/**
 * The verification page (at the verification host) in a web view. The page tells its result through the script
 * interface [JS_INTERFACE]: `dispatch('{"type":"HUMAN_VERIFICATION_SUCCESS","payload":{"type":…,"token":…}}')`, or
 * `"CLOSE"`. While the API is reached by another route, the page's own requests go through the app's client.
 */
@AndroidEntryPoint(DialogFragment::class)
class HV3DialogFragment : Hilt_HV3DialogFragment() {

    /**
     * Used both to build the page URL and to choose which requests are intercepted.
     */
    @Inject
    @HumanVerificationApiHost
    lateinit var humanVerificationBaseUrl: String

    @Inject
    lateinit var extraHeaderProvider: ExtraHeaderProvider

    @Inject
    lateinit var networkPrefs: NetworkPrefs

    @Inject
    lateinit var networkRequestOverrider: NetworkRequestOverrider

    private val viewModel: HV3ViewModel by viewModels()
    /**
     * Set by the first sendResult. Later calls from a second message, a cancel or the toolbar
     * button return at once, so the outcome is stored and posted only once.
     */
    private var resultSent = false

    /**
     * Rebuilt from the arguments on each read; the session flag picks the ClientId kind, and a
     * missing id throws.
     */
    private val clientId: ClientId
        get() = requireArguments().getString(ARG_CLIENT_ID)!!.let {
            if (requireArguments().getBoolean(ARG_IS_SESSION)) ClientId.AccountSession(SessionId(it)) else ClientId.CookieSession(it)
        }

    @SuppressLint("SetJavaScriptEnabled") // the page is the verification host's
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogHumanVerificationV3Binding.inflate(layoutInflater)
        val webView = binding.humanVerificationWebView
        webView.settings.javaScriptEnabled = true
        // Exposes ResultInterface to the page's script under the name JS_INTERFACE; only its
        // methods marked @JavascriptInterface can be called.
        webView.addJavascriptInterface(ResultInterface(), JS_INTERFACE)
        // The progress bar is shown from page start until page finish.
        webView.webViewClient = PageClient { binding.progress.isVisible = it }
        // Leaving through the toolbar counts as giving up, with a null token type and code.
        binding.toolbar.setNavigationOnClickListener { sendResult(null, null) }
        binding.toolbar.menu.add(R.string.hv_help_title).setOnMenuItemClickListener {
            // Shown in the child fragment manager, so it belongs to this dialog rather than to the
            // activity.
            HumanVerificationHelpFragment().show(childFragmentManager, HumanVerificationHelpFragment.TAG)
            true
        }
        // The page is loaded only on first creation.
        if (savedInstanceState == null) lifecycleScope.launch {
            val args = requireArguments()
            val url = viewModel.verificationUrl(
                humanVerificationBaseUrl,
                clientId,
                requireNotNull(args.getString(ARG_TOKEN)),
                args.getStringArray(ARG_METHODS).orEmpty().toList(),
                args.getString(ARG_RECOVERY_EMAIL)
            )
            // The extra headers go only with this main page load. The page's later requests get
            // them only when PageClient intercepts them.
            webView.loadUrl(url, extraHeaderProvider.headers.toMap())
        }
        return Dialog(requireContext(), R.style.CoreTheme).apply { setContentView(binding.root) }
    }

    /**
     * A back press or a touch outside the dialog cancels it, which also counts as giving up.
     */
    override fun onCancel(dialog: DialogInterface) = sendResult(null, null)

    /** The page's message [message] (JSON): solved with a token, or closed. */
    internal fun onPageMessage(message: String) {
        // Text that does not parse as a JSON object is ignored.
        val json = runCatching { Json.parseToJsonElement(message).jsonObject }.getOrNull() ?: return
        // Unknown message types do nothing.
        when (json["type"]?.jsonPrimitive?.content) {
            // For example, a payload of {"type":"t","token":"x"} sends ("t", "x"). A payload
            // missing a field sends null for that field, and a success with no payload sends
            // nothing.
            TYPE_SUCCESS -> json["payload"]?.jsonObject?.let { payload ->
                sendResult(payload["type"]?.jsonPrimitive?.content, payload["token"]?.jsonPrimitive?.content)
            }
            TYPE_CLOSE -> sendResult(null, null)
        }
    }

    private fun sendResult(tokenType: String?, tokenCode: String?) {
        if (resultSent) return
        resultSent = true
        val clientId = clientId
        val fragmentManager = parentFragmentManager // a cancel's dismiss has removed this fragment before the result
        // lifecycleScope runs on the main thread. NonCancellable lets the store and the posted
        // result finish even if the fragment is destroyed meanwhile, so the waiting listener and
        // the activity still learn the outcome.
        lifecycleScope.launch {
            withContext(NonCancellable) {
                viewModel.onHumanVerificationResult(clientId, tokenType, tokenCode)
                // The activity finishes on this result. The token type is null when the user gave
                // up.
                fragmentManager.setFragmentResult(KEY_RESULT, bundleOf(ARG_TOKEN_TYPE to tokenType))
            }
            // Dismissed only after the result is out. Allowing state loss lets the dismiss run
            // even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * WebView calls bridge methods on a background thread of its own, so dispatch only hands the
     * message over to the main thread.
     */
    private inner class ResultInterface {
        @JavascriptInterface
        fun dispatch(message: String) {
            lifecycleScope.launch { onPageMessage(message) }
        }
    }

    private inner class PageClient(private val onLoading: (Boolean) -> Unit) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = onLoading(true)

        override fun onPageFinished(view: WebView?, url: String?) = onLoading(false)

        /**
         * WebView calls this off the main thread, so the blocking request is allowed here.
         * Returning null lets the web view load the resource itself.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
            // Requests are intercepted only while an alternative base URL is active, and only for
            // the verification host. Even then, a resource from another host loads normally.
            if (networkPrefs.activeAltBaseUrl == null || request.url.host != Uri.parse(humanVerificationBaseUrl).host) return null
            // Any failure, whether I/O or a request OkHttp refuses to build, yields null and so
            // falls back to the web view's own load.
            return runCatching {
                // The extra headers come last, so they win on an identical name when the overrider
                // turns the list into a map. WebResourceRequest exposes no body, so none is
                // passed.
                val headers = request.requestHeaders.toList() + extraHeaderProvider.headers
                val result = networkRequestOverrider.overrideRequest(request.url.toString(), request.method, headers)
                WebResourceResponse(
                    result.mimeType, result.encoding, result.httpStatusCode, result.reasonPhrase,
                    result.responseHeaders, result.contents
                )
            }.getOrNull()
        }
    }

    companion object {
        const val TAG = "HV3DialogFragment"
        /**
         * Posted on the parent fragment manager, where the hosting activity listens for it.
         */
        const val KEY_RESULT = "HV3DialogFragment.result"
        const val ARG_TOKEN_TYPE = "arg.tokenType"
        const val JS_INTERFACE = "AndroidInterface"
        private const val TYPE_SUCCESS = "HUMAN_VERIFICATION_SUCCESS"
        private const val TYPE_CLOSE = "CLOSE"
        private const val ARG_CLIENT_ID = "arg.clientId"
        private const val ARG_IS_SESSION = "arg.isSession"
        private const val ARG_TOKEN = "arg.token"
        private const val ARG_METHODS = "arg.methods"
        private const val ARG_RECOVERY_EMAIL = "arg.recoveryEmail"

        /**
         * Builds the fragment through its no-argument constructor and keeps every value in its
         * arguments, so a recreated fragment finds them again.
         */
        operator fun invoke(clientId: String, isSession: Boolean, token: String, methods: List<String>, recoveryEmail: String?) =
            HV3DialogFragment().apply {
                arguments = bundleOf(
                    ARG_CLIENT_ID to clientId, ARG_IS_SESSION to isSession, ARG_TOKEN to token,
                    ARG_METHODS to methods.toTypedArray(), ARG_RECOVERY_EMAIL to recoveryEmail
                )
            }
    }
}
