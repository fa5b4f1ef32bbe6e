/*
 * Lets a screen open the bug report form, filled in with the primary user's name and email.
 * register must run first, and in time for registerForActivityResult, which needs it before the
 * caller is started. unregister releases the launcher. startBugReport looks up the user and
 * launches the form.
 */
package me.proton.core.report.presentation

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.first
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.report.presentation.ui.BugReportActivity
import me.proton.core.user.domain.UserManager
import javax.inject.Inject

/** Starts the bug report screen from a registered screen, for the primary account's user (if signed in). */
class ReportOrchestrator @Inject constructor(
    private val accountManager: AccountManager,
    private val userManager: UserManager
) {
    private var launcher: ActivityResultLauncher<BugReportActivity.Input>? = null

    /** [onResult]: true when a report was sent. */
    fun register(caller: ActivityResultCaller, onResult: (Boolean) -> Unit = {}) {
        launcher = caller.registerForActivityResult(BugReportActivity.Contract(), onResult)
    }

    fun unregister() {
        launcher?.unregister()
        launcher = null
    }

    suspend fun startBugReport() {
        val launcher = checkNotNull(launcher) { "Call register first." }
        // If there is no primary account or the user lookup throws, the name and email are empty
        // and the form still opens.
        val user = accountManager.getPrimaryUserId().first()?.let { runCatching { userManager.getUser(it) }.getOrNull() }
        launcher.launch(BugReportActivity.Input(user?.name.orEmpty(), user?.email.orEmpty()))
    }
}
