/*
 * Asks the user to confirm before an account is removed. The activity finds the account from its
 * intent's user id, falling back to the primary user, and finishes at once if there is none.
 * Otherwise it shows the dialog, with isSignedIn true unless the account is disabled. Both confirm
 * buttons call remove(), which removes the account, sets RESULT_OK and finishes. Dismissing
 * finishes with no result set. Callers start it with the companion's intent().
 */
package me.proton.core.accountmanager.presentation.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.isDisabled
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.presentation.R
import me.proton.core.compose.theme.AppTheme
import me.proton.core.domain.entity.UserId
import javax.inject.Inject

/**
 * Asks before an account goes: a signed-in account is signed out and removed ([onSignOutAndRemove]), a signed-out one
 * only removed ([onRemove], [isSignedIn] false).
 */
@Composable
fun SignOutDialog(
    onSignOutAndRemove: () -> Unit,
    onRemove: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    isSignedIn: Boolean = true
) {
    // A dismiss request and the Cancel button both call onDismiss. The confirm button is the only
    // path that goes to removal.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (isSignedIn) R.string.account_sign_out_title else R.string.account_remove_title)) },
        text = { Text(stringResource(if (isSignedIn) R.string.account_sign_out_text else R.string.account_remove_text)) },
        confirmButton = {
            TextButton(
                onClick = if (isSignedIn) onSignOutAndRemove else onRemove,
                modifier = Modifier.testTag(TAG_SIGN_OUT_CONFIRM)
            ) { Text(stringResource(if (isSignedIn) R.string.account_switcher_sign_out else R.string.account_switcher_remove)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.presentation_cancel)) } }
    )
}

/** Shows the [SignOutDialog] for an account (the primary one unless given), and ends with it. */
@AndroidEntryPoint(ComponentActivity::class)
class SignOutDialogActivity : Hilt_SignOutDialogActivity() {

    /**
     * Hilt fills these fields during super.onCreate, so they may be used only after that call
     * returns.
     */
    @Inject
    lateinit var appTheme: AppTheme

    @Inject
    lateinit var accountManager: AccountManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            appTheme {
                // The state starts as null, so no dialog is drawn until the account has loaded.
                // The producer has no keys and so runs once for this composition.
                val account by produceState<me.proton.core.account.domain.entity.Account?>(null) {
                    // If the extra is missing, the id comes from the first value of the
                    // primary-user flow. That value may itself be null.
                    val userId = intent.getStringExtra(ARG_USER_ID)?.let(::UserId) ?: accountManager.getPrimaryUserId().first()
                    value = userId?.let { accountManager.getAccount(it).first() }
                    // When there is no id or no stored account, nothing would be shown, so the
                    // activity finishes without setting a result.
                    if (value == null) finish()
                }
                // A disabled account gets the remove-only wording. Both confirm callbacks lead to
                // the same removal.
                account?.let { current ->
                    SignOutDialog(
                        onSignOutAndRemove = { remove(current.userId) },
                        onRemove = { remove(current.userId) },
                        onDismiss = ::finish,
                        isSignedIn = !current.isDisabled()
                    )
                }
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the work ends if the activity is destroyed first. RESULT_OK is
     * set only after removeAccount has returned.
     */
    private fun remove(userId: UserId) = lifecycleScope.launch {
        accountManager.removeAccount(userId)
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /**
         * This extra holds the raw id string. intent() with no userId puts a null extra, which
         * getStringExtra reads back as null, so the primary account is used.
         */
        private const val ARG_USER_ID = "arg.userId"

        fun intent(context: Context, userId: UserId? = null): Intent =
            Intent(context, SignOutDialogActivity::class.java).putExtra(ARG_USER_ID, userId?.id)
    }
}

/**
 * Tag of the confirm button, for UI tests.
 */
const val TAG_SIGN_OUT_CONFIRM = "signOutConfirm"
