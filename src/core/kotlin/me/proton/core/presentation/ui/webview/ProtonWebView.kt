package me.proton.core.presentation.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view of the library's pages (terms, privacy policy, human verification, payment approval). */
open class ProtonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
