/*
 * Registers a handler for opened-notification deep links that starts AccountRecoveryDialogActivity
 * for the link's user; nothing is registered until invoke() runs.
 */
package me.proton.core.accountrecovery.presentation.compose

import android.content.Intent
import me.proton.core.accountrecovery.presentation.compose.ui.AccountRecoveryDialogActivity
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.presentation.NotificationDeeplink
import me.proton.core.notification.presentation.deeplink.DeeplinkManager
import javax.inject.Inject

/** A tapped notification of a password reset ([TYPE]) opens the account recovery dialog of its user. */
class AccountRecoveryNotificationSetup @Inject constructor(
    private val deeplinkManager: DeeplinkManager
) {
    operator fun invoke() {
        deeplinkManager.register(NotificationDeeplink.Open.deeplink) { link ->
            val context = link.context
            // Declines with false unless the third argument equals TYPE and a context exists; the
            // first argument is taken as the user id.
            if (link.args[2] != TYPE || context == null) return@register false
            // The context need not be an Activity, so the activity is started in a new task.
            context.startActivity(AccountRecoveryDialogActivity.intent(context, UserId(link.args[0])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        }
    }

    companion object {
        const val TYPE = "account_recovery"
    }
}
