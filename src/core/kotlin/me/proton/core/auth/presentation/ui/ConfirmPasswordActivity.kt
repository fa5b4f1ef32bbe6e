/*
 * Shows the password-confirmation dialog for the user and scope passed as intent extras, and turns
 * the dialog's fragment result into the activity result. The listener is registered before the
 * dialog is shown. The dialog is shown only on a fresh start, so after recreation the restored
 * dialog still reports to the new listener.
 */
package me.proton.core.auth.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.alert.confirmpass.ConfirmPasswordDialog
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.scopes.Scope

/** Shows the [ConfirmPasswordDialog] over the app (for a scope a call lacks), and ends with it. */
@AndroidEntryPoint(FragmentActivity::class)
class ConfirmPasswordActivity : Hilt_ConfirmPasswordActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.CoreTheme)
        super.onCreate(savedInstanceState)
        // Registered on every creation, including recreation. A result without ARG_GRANTED reads
        // as false and ends as RESULT_CANCELED.
        supportFragmentManager.setFragmentResultListener(ConfirmPasswordDialog.KEY_RESULT, this) { _, result ->
            setResult(if (result.getBoolean(ConfirmPasswordDialog.ARG_GRANTED)) RESULT_OK else RESULT_CANCELED)
            finish()
        }
        if (savedInstanceState == null) {
            // requireNotNull throws if the activity was started without both extras, that is, by
            // an intent not built with intent().
            val userId = UserId(requireNotNull(intent.getStringExtra(ARG_USER_ID)))
            val scope = Scope.valueOf(requireNotNull(intent.getStringExtra(ARG_SCOPE)))
            ConfirmPasswordDialog(userId, scope).show(supportFragmentManager, ConfirmPasswordDialog.TAG)
        }
    }

    companion object {
        private const val ARG_USER_ID = "arg.userId"
        private const val ARG_SCOPE = "arg.scope"

        fun intent(context: Context, userId: UserId, scope: Scope): Intent =
            Intent(context, ConfirmPasswordActivity::class.java)
                .putExtra(ARG_USER_ID, userId.id)
                .putExtra(ARG_SCOPE, scope.name)
    }
}
