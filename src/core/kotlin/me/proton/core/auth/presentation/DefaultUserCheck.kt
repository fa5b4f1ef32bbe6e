package me.proton.core.auth.presentation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.entity.Delinquent
import me.proton.core.user.domain.entity.User
import javax.inject.Inject

/**
 * The library's check of a user before its account is ready: a user with unpaid, overdue invoices cannot sign in,
 * nor a sub-user whose organization has not given it keys yet. Apps extend it with their own rules
 * ([accountManager], [userManager] at hand).
 */
open class DefaultUserCheck @Inject constructor(
    @ApplicationContext protected val context: Context,
    protected val accountManager: AccountManager,
    protected val userManager: UserManager
) : PostLoginAccountSetup.UserCheck {

    override suspend fun invoke(user: User): PostLoginAccountSetup.UserCheckResult = when {
        // Checked first, so a delinquent user gets the delinquency message even when it also has
        // no keys.
        user.delinquent in BLOCKING -> PostLoginAccountSetup.UserCheckResult.Error(
            context.getString(R.string.auth_user_check_delinquent_error)
        )
        // A private user is not held to this rule; only a non-private user with no keys is
        // refused.
        !user.private && user.keys.isEmpty() -> PostLoginAccountSetup.UserCheckResult.Error(
            context.getString(R.string.auth_user_check_no_keys_error)
        )
        else -> PostLoginAccountSetup.UserCheckResult.Success
    }

    private companion object {
        /**
         * Only these two states block; every other Delinquent value passes.
         */
        val BLOCKING = setOf(Delinquent.InvoiceDelinquent, Delinquent.IncomingMailDisabled)
    }
}
