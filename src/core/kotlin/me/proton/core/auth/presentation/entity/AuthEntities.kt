package me.proton.core.auth.presentation.entity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.network.domain.session.SessionId
import java.io.Serializable

/**
 * What a sign-in screen is started with: the account type the app needs, and the user and its session (later steps)
 * or a username.
 */
data class AuthInput(
    val requiredAccountType: AccountType,
    val userId: String? = null,
    val username: String? = null,
    val sessionId: String? = null
) : Serializable

/** The step of sign-in that comes after a screen. */
enum class NextStep { None, SecondFactor, TwoPassMode, ChooseAddress, DeviceSecret }

/** What a sign-in screen ended with: the user (and its session), and what sign-in must still do for it. */
data class AuthResult(
    val userId: String,
    val nextStep: NextStep = NextStep.None,
    val sessionId: String? = null
) : Serializable

/** How the add-account screen added an account. */
enum class AddAccountWorkflow { SignIn, SignUp }

/**
 * What the add-account screen ends with; workflow tells whether the user signed in (also as a
 * guest) or signed up.
 */
data class AddAccountResult(val userId: String, val workflow: AddAccountWorkflow) : Serializable

/**
 * The next step of a set-up result of the session [sessionId]; null when the set-up failed (or the password must be
 * changed first).
 */
fun PostLoginAccountSetup.Result.toAuthResult(sessionId: SessionId?): AuthResult? = when (this) {
    is PostLoginAccountSetup.Result.AccountReady -> AuthResult(userId.id, NextStep.None, sessionId?.id)
    is PostLoginAccountSetup.Result.Need.SecondFactor -> AuthResult(userId.id, NextStep.SecondFactor, sessionId?.id)
    is PostLoginAccountSetup.Result.Need.TwoPassMode -> AuthResult(userId.id, NextStep.TwoPassMode, sessionId?.id)
    is PostLoginAccountSetup.Result.Need.ChooseUsername -> AuthResult(userId.id, NextStep.ChooseAddress, sessionId?.id)
    is PostLoginAccountSetup.Result.Need.DeviceSecret -> AuthResult(userId.id, NextStep.DeviceSecret, sessionId?.id)
    is PostLoginAccountSetup.Result.Need.ChangePassword,
    is PostLoginAccountSetup.Result.Error -> null
}

/**
 * Both contracts read their result from the same ARG_RESULT key, so the cast in parseResult is
 * what tells an AuthResult from an AddAccountResult.
 */
const val ARG_INPUT = "arg.authInput"
const val ARG_RESULT = "arg.authResult"

/** Starts the sign-in screen [activity] with an [AuthInput]; its [AuthResult], or null when it was left. */
class StartAuthStep(private val activity: Class<out Activity>) : ActivityResultContract<AuthInput, AuthResult?>() {
    override fun createIntent(context: Context, input: AuthInput): Intent =
        Intent(context, activity).putExtra(ARG_INPUT, input)

    /**
     * A result counts only with RESULT_OK and an extra of the expected type. A cancel, or an extra
     * of another type, gives null even when an extra is present.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): AuthResult? =
        (intent?.serializable(ARG_RESULT) as? AuthResult)?.takeIf { resultCode == Activity.RESULT_OK }
}

/** Starts the add-account screen; the account it added, or null when it was left. */
class StartAddAccount(private val activity: Class<out Activity>) : ActivityResultContract<AuthInput, AddAccountResult?>() {
    override fun createIntent(context: Context, input: AuthInput): Intent =
        Intent(context, activity).putExtra(ARG_INPUT, input)

    override fun parseResult(resultCode: Int, intent: Intent?): AddAccountResult? =
        (intent?.serializable(ARG_RESULT) as? AddAccountResult)?.takeIf { resultCode == Activity.RESULT_OK }
}

/** The [AuthInput] a sign-in screen was started with. */
val Activity.authInput: AuthInput
    get() = requireNotNull(intent.serializable(ARG_INPUT) as? AuthInput) { "Started without input." }

/**
 * The typed getSerializableExtra(name, Class) exists only from API 33, so the untyped form is used
 * and callers cast.
 */
@Suppress("DEPRECATION") // the typed form needs API 33
private fun Intent.serializable(name: String): Serializable? = getSerializableExtra(name)

/** Ends a sign-in screen with [result] (null: left, nothing to report). */
fun Activity.finishWith(result: Serializable?) {
    // With null no result is set, so the caller gets the default RESULT_CANCELED and its contract
    // returns null. setResult must come before finish to be delivered.
    if (result != null) setResult(Activity.RESULT_OK, Intent().putExtra(ARG_RESULT, result))
    finish()
}
