package me.proton.core.auth.presentation.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import me.proton.core.auth.domain.feature.IsSsoCustomTabEnabled
import me.proton.core.network.data.ApiManagerFactory
import me.proton.core.network.domain.client.ExtraHeaderProvider
import me.proton.core.network.domain.session.SessionProvider
import javax.inject.Inject

/**
 * A screen that opens a web page of the API's host (the identity provider of single sign-on) and listens for the
 * page it ends on ([isResultPage]): in the browser when [isSsoCustomTabEnabled], else in a web view of its own
 * ([WebPage]). The result page comes back to [onWebPageResult].
 */
abstract class WebPageListenerActivity : ComponentActivity() {

    @Inject
    lateinit var isSsoCustomTabEnabled: IsSsoCustomTabEnabled

    /** Whether [url] is the page the flow ends on. */
    protected abstract fun isResultPage(url: Uri): Boolean

    /**
     * Called with the result page's URL, either from the web view's client or from onNewIntent
     * when the browser comes back.
     */
    protected abstract fun onWebPageResult(url: Uri)

    /** Opens [url] in the browser; false when the web view must show it (or no browser can). */
    protected fun openInBrowser(url: String): Boolean {
        // With custom tabs off, the caller shows the URL in its own web view instead.
        if (!isSsoCustomTabEnabled()) return false
        return try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (_: ActivityNotFoundException) {
            false
        }
    }

    /** The browser came back with the result page (the app's link of the API's host). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without data, or with any URI other than the result page, is ignored.
        intent.data?.takeIf(::isResultPage)?.let(::onWebPageResult)
    }

    /** The headers of a page of the API: the app's, and the unauthenticated session's. */
    protected suspend fun pageHeaders(extraHeaderProvider: ExtraHeaderProvider, sessionProvider: SessionProvider): Map<String, String> {
        // Only the unauthenticated session is looked up. Without one, just the app's own headers
        // are sent.
        val session = sessionProvider.getSessionId(null)?.let { sessionProvider.getSession(it) }
        return extraHeaderProvider.headers.toMap() + listOfNotNull(
            session?.let { ApiManagerFactory.HEADER_SESSION_ID to it.sessionId.id },
            session?.let { ApiManagerFactory.HEADER_AUTHORIZATION to "Bearer ${it.accessToken}" }
        )
    }

    /** A web view that loads [url] with [headers] and hands the result page to [onWebPageResult]. */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    protected fun WebPage(url: String, headers: Map<String, String>) {
        AndroidView(
            modifier = Modifier.fillMaxSize().testTag(TAG_WEB_PAGE),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            // Returning false lets the web view load every other page itself. The
                            // result page is consumed here and never loaded.
                            if (!isResultPage(request.url)) return false
                            onWebPageResult(request.url)
                            return true
                        }
                    }
                    // The headers are passed with this initial load only.
                    loadUrl(url, headers)
                }
            }
        )
    }

    companion object {
        const val TAG_WEB_PAGE = "webPage"
    }
}
