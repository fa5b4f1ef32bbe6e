package me.proton.core.auth.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import me.proton.core.configuration.EnvironmentConfiguration

/**
 * What the options of the sign-in help screen do: open the vendor's account and support pages (on the host of the
 * environment the app is pointed at). The app provides it, and may change what an option does.
 */
open class HelpOptionHandler(
    private val appVersionName: String? = null,
    private val environment: EnvironmentConfiguration = EnvironmentConfiguration.fromClass()
) {
    /**
     * Every account link is built on the configured environment's host.
     */
    private val accountUrl get() = "https://account.${environment.host}"

    open fun onForgotUsername(context: Context) = context.openLink("$accountUrl/forgot-username")

    open fun onForgotPassword(context: Context) = context.openLink("$accountUrl/reset-password")

    open fun onOtherSignInIssues(context: Context) = context.openLink("https://${environment.host}/support/login-problems")

    open fun onCustomerSupport(context: Context) =
        context.openLink("https://${environment.host}/support/contact" + appVersionName?.let { "?version=$it" }.orEmpty())

    protected fun Context.openLink(url: String) {
        try {
            // NEW_TASK because the given context may be the application's, not an activity.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (_: ActivityNotFoundException) {
            // no browser: nothing can show the page
        }
    }
}
