/*
 * Shows the terms and the privacy policy as web pages inside full-screen dialogs. Each dialog gets
 * an injected subclass of LegalPageWebViewClient. It gives that client a progress callback that
 * toggles its progress bar, then asks it to load a path under the current host. The terms dialog
 * first checks connectivity and, when offline, shows a notice in the toolbar instead of loading.
 */
package me.proton.core.auth.presentation.ui.signup

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.databinding.FragmentPrivacyPolicyBinding
import me.proton.core.auth.presentation.databinding.FragmentTermsConditionsBinding
import me.proton.core.auth.presentation.viewmodel.signup.TermsConditionsViewModel
import me.proton.core.configuration.EnvironmentConfiguration
import me.proton.core.network.domain.NetworkPrefs
import me.proton.core.network.domain.client.ExtraHeaderProvider
import javax.inject.Inject

/**
 * Loads a page of the vendor's site (on the host the app is pointed at, or its alternative route) with the API's extra
 * headers, and shows [progress] while it loads.
 */
open class LegalPageWebViewClient(
    private val extraHeaderProvider: ExtraHeaderProvider,
    private val networkPrefs: NetworkPrefs
) : WebViewClient() {

    /**
     * Set by the owning dialog before loading; while null, page events do nothing.
     */
    var progress: ((Boolean) -> Unit)? = null

    fun load(webView: WebView, path: String) {
        // The alternative base URL wins when set, with its trailing slashes removed so that
        // joining with one slash leaves a single separator. Otherwise the environment
        // configuration's host is used over https.
        val host = networkPrefs.activeAltBaseUrl?.trimEnd('/') ?: "https://${EnvironmentConfiguration.fromClass().host}"
        // The extra headers are passed with this load request as a map.
        webView.loadUrl("$host/$path", extraHeaderProvider.headers.toMap())
    }

    /**
     * Shows the indicator when a page starts; onPageFinished hides it.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progress?.invoke(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progress?.invoke(false)
    }
}

/** The terms and conditions (a web page); offline, it says so. */
@AndroidEntryPoint(DialogFragment::class)
class TermsConditionsDialogFragment : Hilt_TermsConditionsDialogFragment() {

    /**
     * An injectable subclass, so Hilt can build one for this dialog with its network dependencies
     * supplied.
     */
    class CustomWebViewClient @Inject constructor(extraHeaderProvider: ExtraHeaderProvider, networkPrefs: NetworkPrefs) :
        LegalPageWebViewClient(extraHeaderProvider, networkPrefs)

    @Inject
    lateinit var customWebViewClient: CustomWebViewClient

    private val viewModel: TermsConditionsViewModel by viewModels()

    @SuppressLint("SetJavaScriptEnabled") // the vendor's own page
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentTermsConditionsBinding.inflate(layoutInflater)
        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
        binding.webView.settings.javaScriptEnabled = true
        // The callback captures this dialog's binding and is set before loading, so the first page
        // start already shows the indicator.
        binding.webView.webViewClient = customWebViewClient.apply { progress = { binding.progress.isVisible = it } }
        // When offline the page is never loaded; the toolbar subtitle says so and the dialog stays
        // open.
        if (viewModel.isConnected) customWebViewClient.load(binding.webView, TERMS_PATH)
        else binding.toolbar.subtitle = getString(R.string.auth_signup_offline)
        // A plain Dialog with the core theme whose content is the inflated layout.
        return Dialog(requireContext(), R.style.CoreTheme).apply { setContentView(binding.root) }
    }

    companion object {
        const val TAG = "TermsConditionsDialogFragment"
        private const val TERMS_PATH = "legal/terms"
    }
}

/** The privacy policy (a web page). */
@AndroidEntryPoint(DialogFragment::class)
class PrivacyPolicyDialogFragment : Hilt_PrivacyPolicyDialogFragment() {

    class CustomWebViewClient @Inject constructor(extraHeaderProvider: ExtraHeaderProvider, networkPrefs: NetworkPrefs) :
        LegalPageWebViewClient(extraHeaderProvider, networkPrefs)

    @Inject
    lateinit var customWebViewClient: CustomWebViewClient

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentPrivacyPolicyBinding.inflate(layoutInflater)
        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
        // Unlike the terms dialog, JavaScript is left at its default and the page loads without a
        // connectivity check.
        binding.webView.webViewClient = customWebViewClient.apply { progress = { binding.progress.isVisible = it } }
        customWebViewClient.load(binding.webView, PRIVACY_PATH)
        return Dialog(requireContext(), R.style.CoreTheme).apply { setContentView(binding.root) }
    }

    companion object {
        const val TAG = "PrivacyPolicyDialogFragment"
        private const val PRIVACY_PATH = "legal/privacy"
    }
}
