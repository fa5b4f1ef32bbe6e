package me.proton.core.accountmanager.presentation

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.presentation.compose.SignOutDialogActivity
import me.proton.core.auth.presentation.AuthOrchestrator
import me.proton.core.domain.entity.UserId
import javax.inject.Inject

/**
 * Runs the account workflows from a screen: while it is started, an account that waits for a step of sign-in (second
 * factor, second password, address, device secret) gets that step's screen; adding, signing in again and signing out
 * start their screens.
 */
class AccountManagerOrchestrator @Inject constructor(
    private val accountManager: AccountManager,
    private val authOrchestrator: AuthOrchestrator
) {
    /** Registers the sign-in screens on [activity] and follows the accounts while it is started. */
    fun register(activity: ComponentActivity) {
        // Registered first, so the workflows started below have their screens.
        authOrchestrator.register(activity)
        activity.lifecycleScope.launch {
            // Collection stops when the activity stops and restarts on start; with initialState
            // true, each restart meets waiting accounts again.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                accountManager.onAccountStateChanged(initialState = true).collect { account ->
                    when {
                        // Second factor is checked first because it is a session state, set while
                        // the account state may say something else. Only the first matching step
                        // starts.
                        account.sessionState == SessionState.SecondFactorNeeded -> authOrchestrator.startSecondFactorWorkflow(account)
                        account.state == AccountState.TwoPassModeNeeded -> authOrchestrator.startTwoPassModeWorkflow(account)
                        account.state == AccountState.CreateAddressNeeded -> authOrchestrator.startChooseAddressWorkflow(account)
                        account.state == AccountState.DeviceSecretNeeded -> authOrchestrator.startDeviceSecretWorkflow(account)
                    }
                }
            }
        }
    }

    /**
     * Releases the sign-in screens registered in register.
     */
    fun unregister() = authOrchestrator.unregister()

    fun startAddAccountWorkflow(requiredAccountType: AccountType) = authOrchestrator.startAddAccountWorkflow(requiredAccountType)

    fun startLoginWorkflow(requiredAccountType: AccountType, username: String? = null) =
        authOrchestrator.startLoginWorkflow(requiredAccountType, username)

    /** The sign-out dialog of [userId] (the primary account when null). */
    fun startSignOutWorkflow(context: Context, userId: UserId? = null) =
        context.startActivity(SignOutDialogActivity.intent(context, userId))
}
