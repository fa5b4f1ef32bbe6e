/*
 * Opens the page named in the intent in a WebView with a toolbar and a progress bar, sending the
 * extra API headers with the load. Before loading, pageUrl moves a page on the API's host to the
 * alternative base URL saved in NetworkPrefs, keeping its path and query.
 */
package me.proton.core.network.presentation.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.proton.core.network.data.di.BaseProtonApiUrl
import me.proton.core.network.domain.NetworkPrefs
import me.proton.core.network.domain.client.ExtraHeaderProvider
import me.proton.core.presentation.databinding.ProtonWebviewActivityBinding
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Shows a web page ([EXTRA_URL]) with the API's extra headers; a page of the API's host goes through the alternative
 * host the app switched to, if any.
 */
@AndroidEntryPoint(ComponentActivity::class)
class ProtonWebViewActivity : Hilt_ProtonWebViewActivity() {

    /**
     * Hilt fills this field and the two below during super.onCreate, so none may be read before
     * it. The qualifier picks the API base URL binding.
     */
    @Inject
    @BaseProtonApiUrl
    lateinit var baseApiUrl: HttpUrl

    @Inject
    lateinit var networkPrefs: NetworkPrefs

    @Inject
    lateinit var extraHeaderProvider: ExtraHeaderProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ProtonWebviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = intent.getStringExtra(EXTRA_TITLE)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The bar shows while each page the WebView navigates to is loading, and hides when that
        // page finishes.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progress.visibility = View.GONE
            }
        }
        // A missing url extra throws IllegalArgumentException here, and onCreate stops.
        val url = pageUrl(requireNotNull(intent.getStringExtra(EXTRA_URL)) { "No page to show." })
        // If two extra headers share a name, toMap keeps the last value.
        binding.webView.loadUrl(url, extraHeaderProvider.headers.toMap())
    }

    /** [url], on the alternative host when it is a page of the API's host and the app switched hosts. */
    internal fun pageUrl(url: String): String {
        val page = url.toHttpUrlOrNull() ?: return url
        // The url comes back unchanged when no alternative is saved, when the saved value does not
        // parse, or when the page is on a host other than the API base URL's.
        val alternative = networkPrefs.activeAltBaseUrl?.toHttpUrlOrNull() ?: return url
        if (page.host != baseApiUrl.host) return url
        return page.newBuilder().scheme(alternative.scheme).host(alternative.host).port(alternative.port).build().toString()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        fun intent(context: Context, url: String, title: String? = null): Intent =
            Intent(context, ProtonWebViewActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
    }
}
