/*
 * Launches the password, recovery e-mail and security keys screens for a user and reports through
 * onResult whether each one ended with RESULT_OK. register must run before any start call, because
 * it stores both the context used to build each intent and the launcher that carries the result
 * back. unregister drops both, after which a start call fails its check.
 */
package me.proton.core.usersettings.presentation

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.presentation.ui.PasswordManagementActivity
import me.proton.core.usersettings.presentation.ui.SecurityKeysActivity
import me.proton.core.usersettings.presentation.ui.UpdateRecoveryEmailActivity
import android.content.Context
import android.content.Intent
import javax.inject.Inject

/** Starts the user settings screens (password, recovery e-mail, security keys) from a registered screen. */
class UserSettingsOrchestrator @Inject constructor() {

    private var launcher: ActivityResultLauncher<Intent>? = null
    private var context: Context? = null

    /** [onResult]: true when the screen changed the setting. */
    fun register(caller: ActivityResultCaller, context: Context, onResult: (Boolean) -> Unit = {}) {
        this.context = context
        // The launcher maps the activity result to a Boolean: true only for RESULT_OK, and false
        // for a cancel or any other code.
        launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResult(it.resultCode == android.app.Activity.RESULT_OK)
        }
    }

    /**
     * After this runs, start fails on the null context until register is called again.
     */
    fun unregister() {
        launcher?.unregister()
        launcher = null
        context = null
    }

    fun startPasswordManagementWorkflow(userId: UserId) = start { PasswordManagementActivity.intent(it, userId) }

    fun startUpdateRecoveryEmailWorkflow(userId: UserId) = start { UpdateRecoveryEmailActivity.intent(it, userId) }

    fun startSecurityKeysWorkflow(userId: UserId) = start { SecurityKeysActivity.intent(it, userId) }

    /**
     * Each public start method only supplies the intent builder; the stored context is passed to
     * it here.
     */
    private fun start(intent: (Context) -> Intent) {
        // Throws IllegalStateException with this message when register was never called or
        // unregister has run since.
        val context = checkNotNull(context) { "Call register first." }
        checkNotNull(launcher).launch(intent(context))
    }
}
