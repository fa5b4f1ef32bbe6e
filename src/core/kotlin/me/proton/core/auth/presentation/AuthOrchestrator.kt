/*
 * Runs sign-in as a chain of activities started for a result. register binds one launcher per step
 * screen, plus one for add-account, to the calling screen. The start methods record the required
 * account type and launch the first screen. Every step's result returns to onStepResult, which
 * either opens the screen its next step names or hands the result to the login callback.
 * Launchers, callbacks and the account type are held per orchestrator, so they follow whichever
 * screen registered last.
 */
package me.proton.core.auth.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.domain.feature.IsLoginTwoStepEnabled
import me.proton.core.auth.presentation.entity.AddAccountResult
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.NextStep
import me.proton.core.auth.presentation.entity.StartAddAccount
import me.proton.core.auth.presentation.entity.StartAuthStep
import me.proton.core.auth.presentation.ui.AddAccountActivity
import me.proton.core.auth.presentation.ui.ChooseAddressActivity
import me.proton.core.auth.presentation.ui.DeviceSecretActivity
import me.proton.core.auth.presentation.ui.LoginActivity
import me.proton.core.auth.presentation.ui.LoginSsoActivity
import me.proton.core.auth.presentation.ui.LoginTwoStepActivity
import me.proton.core.auth.presentation.ui.SecondFactorActivity
import me.proton.core.auth.presentation.ui.TwoPassModeActivity
import javax.inject.Inject

/**
 * Starts the sign-in screens and runs them one after the other: sign-in (in one or two steps, or single sign-on),
 * then the second factor, the second password, the address or this device's secret, as each screen says comes next.
 * A screen (activity or fragment) [register]s it before it starts; the final result goes to [setOnLoginResult]
 * (null: the user left), the add-account screen's to [setOnAddAccountResult].
 */
class AuthOrchestrator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val isLoginTwoStepEnabled: IsLoginTwoStepEnabled
) {
    /**
     * One launcher per class in STEPS, keyed by activity class so launch can find the one for a
     * given screen; empty until register and again after unregister.
     */
    private val launchers = mutableMapOf<Class<out Activity>, ActivityResultLauncher<AuthInput>>()
    private var addAccountLauncher: ActivityResultLauncher<AuthInput>? = null
    /**
     * Kept from the last start call and reused by onStepResult for every following step; Internal
     * until a workflow is started.
     */
    private var requiredAccountType = AccountType.Internal
    /**
     * Replaced, not added to, by each setOnLoginResult; when unset, a finished chain's result is
     * dropped.
     */
    private var onLoginResult: ((AuthResult?) -> Unit)? = null
    private var onAddAccountResult: ((AddAccountResult?) -> Unit)? = null

    /**
     * Each registerForActivityResult ties a launcher to this caller, so calling register again
     * from another screen first drops the previous screen's launchers.
     */
    fun register(caller: ActivityResultCaller) {
        unregister()
        STEPS.forEach { activity ->
            launchers[activity] = caller.registerForActivityResult(StartAuthStep(activity), ::onStepResult)
        }
        // The add-account result skips onStepResult: it goes straight to its callback and starts
        // no further step.
        addAccountLauncher = caller.registerForActivityResult(StartAddAccount(AddAccountActivity::class.java)) {
            onAddAccountResult?.invoke(it)
        }
    }

    fun unregister() {
        launchers.values.forEach { it.unregister() }
        launchers.clear()
        addAccountLauncher?.unregister()
        addAccountLauncher = null
    }

    fun setOnLoginResult(block: (AuthResult?) -> Unit) {
        onLoginResult = block
    }

    fun setOnAddAccountResult(block: (AddAccountResult?) -> Unit) {
        onAddAccountResult = block
    }

    /** The add-account screen: sign in, or create an account. */
    fun startAddAccountWorkflow(requiredAccountType: AccountType, loginUsername: String? = null) {
        // launch on the launcher returns Unit, so the elvis falls back to a new task only when no
        // launcher is registered.
        this.requiredAccountType = requiredAccountType
        val input = AuthInput(requiredAccountType, username = loginUsername)
        addAccountLauncher?.launch(input) ?: startNewTask(AddAccountActivity::class.java, input)
    }

    /** Sign-in, in one screen or (when on) two steps. */
    fun startLoginWorkflow(requiredAccountType: AccountType, username: String? = null) {
        this.requiredAccountType = requiredAccountType
        // Both login classes are in STEPS, so either one gets a launcher and reports back through
        // onStepResult.
        val activity = if (isLoginTwoStepEnabled()) LoginTwoStepActivity::class.java else LoginActivity::class.java
        launch(activity, AuthInput(requiredAccountType, username = username))
    }

    fun startLoginSsoWorkflow(requiredAccountType: AccountType, email: String? = null) {
        this.requiredAccountType = requiredAccountType
        launch(LoginSsoActivity::class.java, AuthInput(requiredAccountType, username = email))
    }

    fun startSecondFactorWorkflow(account: Account) = startStep(SecondFactorActivity::class.java, account)

    fun startTwoPassModeWorkflow(account: Account) = startStep(TwoPassModeActivity::class.java, account)

    fun startChooseAddressWorkflow(account: Account) = startStep(ChooseAddressActivity::class.java, account)

    fun startDeviceSecretWorkflow(account: Account) = startStep(DeviceSecretActivity::class.java, account)

    private fun startStep(activity: Class<out Activity>, account: Account) {
        // A session that names its own required type wins over the one stored by the last start
        // call.
        val type = account.details.session?.requiredAccountType ?: requiredAccountType
        launch(activity, AuthInput(type, account.userId.id, account.username, account.sessionId?.id))
    }

    /**
     * Example: the login screen returns nextStep SecondFactor, so SecondFactorActivity opens with
     * the same userId and sessionId. When that screen returns NextStep.None, onLoginResult
     * receives its result.
     */
    private fun onStepResult(result: AuthResult?) {
        val next = when (result?.nextStep) {
            // A null result (the user left) and a finished chain both end here; the trailing Unit
            // keeps the return typed when no callback is set.
            null, NextStep.None -> return onLoginResult?.invoke(result) ?: Unit
            NextStep.SecondFactor -> SecondFactorActivity::class.java
            NextStep.TwoPassMode -> TwoPassModeActivity::class.java
            NextStep.ChooseAddress -> ChooseAddressActivity::class.java
            NextStep.DeviceSecret -> DeviceSecretActivity::class.java
        }
        // result is known to be non-null here, because the null case returned above.
        launch(next, AuthInput(requiredAccountType, userId = result.userId, sessionId = result.sessionId))
    }

    private fun launch(activity: Class<out Activity>, input: AuthInput) {
        // Screens outside STEPS, or any screen before register, have no launcher and start in a
        // new task.
        launchers[activity]?.launch(input) ?: startNewTask(activity, input)
    }

    /** Without a registered screen (e.g. from the background), the screen starts on its own; no result comes back. */
    private fun startNewTask(activity: Class<out Activity>, input: AuthInput) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity.
        context.startActivity(Intent(context, activity).putExtra(ARG_INPUT, input).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private companion object {
        val STEPS = listOf<Class<out Activity>>(
            LoginActivity::class.java,
            LoginTwoStepActivity::class.java,
            LoginSsoActivity::class.java,
            SecondFactorActivity::class.java,
            TwoPassModeActivity::class.java,
            ChooseAddressActivity::class.java,
            DeviceSecretActivity::class.java
        )
    }
}
