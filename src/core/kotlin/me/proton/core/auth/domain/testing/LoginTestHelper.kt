package me.proton.core.auth.domain.testing

import kotlinx.coroutines.flow.first
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.auth.domain.usecase.CreateLoginSession
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import javax.inject.Inject

/**
 * Signs accounts in and out without the screens, for instrumented tests of an app (through
 * [me.proton.core.auth.presentation.testing.ProtonTestEntryPoint]).
 */
class LoginTestHelper @Inject constructor(
    private val accountManager: AccountManager,
    private val postLoginAccountSetup: PostLoginAccountSetup,
    private val accountType: AccountType,
    private val createLoginSession: CreateLoginSession,
    private val keyStoreCrypto: KeyStoreCrypto
) {
    /** Signs [username] in with [password] (an account without second factor or second password). */
    suspend fun login(username: String, password: String): PostLoginAccountSetup.Result {
        // Only the key-store-encrypted password is used from here on. The same value goes to the
        // sign-in and to the key unlock.
        val encryptedPassword = keyStoreCrypto.encrypt(password)
        val sessionInfo = createLoginSession(username, encryptedPassword, accountType)
        // A second factor, a second password or a temporary password comes back as a Need result.
        // This helper never gives them.
        return postLoginAccountSetup(
            userId = sessionInfo.userId,
            encryptedPassword = encryptedPassword,
            requiredAccountType = accountType,
            isSecondFactorNeeded = sessionInfo.isSecondFactorNeeded,
            isTwoPassModeNeeded = sessionInfo.isTwoPassModeNeeded,
            temporaryPassword = sessionInfo.temporaryPassword
        )
    }

    /** Signs every account out and forgets it. */
    suspend fun logoutAll() = accountManager.getAccounts().first().forEach { accountManager.removeAccount(it.userId) }
}
