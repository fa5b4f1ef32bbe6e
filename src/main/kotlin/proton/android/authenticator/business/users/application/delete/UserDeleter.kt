package proton.android.authenticator.business.users.application.delete

import javax.inject.Inject
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.domain.entity.UserId

/**
 * Signs the user out and forgets its account on the device.
 */
class UserDeleter @Inject constructor(private val accountManager: AccountManager) {

    /**
     * The string is wrapped unchecked; an empty or unknown id is not rejected here.
     */
    internal suspend fun delete(userId: String) {
        accountManager.removeAccount(UserId(userId))
    }

}
