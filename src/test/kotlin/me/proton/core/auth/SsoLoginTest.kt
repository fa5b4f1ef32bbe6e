/*
 * Tests single sign-on followed by device-secret setup with a backup password, end to end against
 * a local ApiServer. LoginSsoViewModel first emits a challenge token. The test requests the
 * sign-on page over HTTP, takes the redirect target as the result page, and hands the token found
 * there back to the view model, which finishes the login. DeviceSecretViewModel and the
 * backup-password view model then read the same AuthInput from one SavedStateHandle. A wrong
 * backup password, then the right one, and a reload bring the account to Ready with unlocked keys.
 */
package me.proton.core.auth

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.compose.DeviceSecretViewModel
import me.proton.core.auth.presentation.compose.sso.SsoState
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.entity.NextStep
import me.proton.core.auth.presentation.ui.LoginSsoActivity
import me.proton.core.auth.presentation.viewmodel.LoginSsoViewModel
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.unlockOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SsoLoginTest {

    private val graph = AuthGraph(ApiServer.start(0))
    private val accounts get() = graph.accounts

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        graph.close()
        Dispatchers.resetMain()
    }

    private suspend fun <T> Flow<T>.await(done: (T) -> Boolean): T = withTimeout(60_000) { first(done) }

    @Test
    fun singleSignOnThenTheBackupPasswordGiveThisDeviceTheKeys() = runBlocking {
        // This user has no login password. Its key password acts as the backup password entered
        // later.
        val userId = UserId(graph.seedUser("ivan", password = null, keyPassword = "backup password"))
        // Ties the user to this address so the sign-on login below finds it.
        graph.server.auth().makeSsoUser(userId.id, "ivan@corp.test")

        val sso = graph.loginSsoViewModel()
        sso.startLoginWorkflow("ivan@corp.test")
        // StartToken carries the challenge token that the sign-on page URL needs.
        val start = sso.state.await { it is LoginSsoViewModel.State.StartToken } as LoginSsoViewModel.State.StartToken
        // the identity provider's page (stand-in) sends the browser on to the result page with the token
        val page = URL(LoginSsoActivity.ssoPageUrl(graph.server.baseUrl(), start.authInfo.ssoChallengeToken))
            .openConnection() as HttpURLConnection
        // This must be set before the request is made (getHeaderField makes it), so the first
        // response's Location header can be read instead of being followed.
        page.instanceFollowRedirects = false
        val resultPage = Uri.parse(page.getHeaderField("Location"))
        // The redirect must target a URL that the activity recognises as the sign-on result page.
        assertTrue(LoginSsoActivity.isSsoResultPage(graph.server.baseUrl(), resultPage))
        // ssoToken can return null; requireNotNull then throws IllegalArgumentException and the
        // test fails here.
        sso.onIdentityProviderSuccess("ivan@corp.test", requireNotNull(LoginSsoActivity.ssoToken(resultPage)))
        // Done wraps the LoginState that the sign-on flow ended with.
        val signedIn = (sso.state.await { it is LoginSsoViewModel.State.Done } as LoginSsoViewModel.State.Done).login
        val result = (signedIn as LoginState.Success).result
        assertEquals(NextStep.DeviceSecret, result.nextStep)
        // After sign-on the account waits in DeviceSecretNeeded until this device gets the keys.
        assertEquals(AccountState.DeviceSecretNeeded, accounts.accountManager.getAccount(userId).first()!!.state)

        // Both view models read ARG_INPUT from this one handle, so they work on the same user and
        // sign-on session.
        val handle = SavedStateHandle(mapOf(ARG_INPUT to AuthInput(AccountType.External, userId.id, sessionId = result.sessionId)))
        val deviceSecret = graph.deviceSecretViewModel(handle)
        deviceSecret.load()
        // The first state after Loading must be ChooseMethod with no other devices, which leaves
        // the backup password as the way in.
        val choose = deviceSecret.state.await { it !is DeviceSecretViewModel.State.Loading }
        assertFalse((choose as DeviceSecretViewModel.State.ChooseMethod).hasOtherDevices)

        val backup = graph.backupPasswordInputViewModel(handle)
        backup.submit("not the backup password")
        // The wait also ends on Success, so a wrong answer that is wrongly accepted fails at the
        // cast instead of timing out.
        val wrong = backup.state.await { it is SsoState.Error || it is SsoState.Success }
        assertEquals(R.string.auth_backup_password_wrong, (wrong as SsoState.Error).messageRes)
        backup.submit("backup password")
        // The same view model accepts a second submit after an error.
        backup.state.await { it is SsoState.Success }

        // Loading again after the backup password is accepted must now end in Success, not
        // ChooseMethod.
        deviceSecret.load()
        val done = deviceSecret.state.await { it is DeviceSecretViewModel.State.Success || it is DeviceSecretViewModel.State.Error }
        assertEquals(NextStep.None, (done as DeviceSecretViewModel.State.Success).result.nextStep)
        assertEquals(AccountState.Ready, accounts.accountManager.getAccount(userId).first()!!.state)
        assertNotNull(accounts.userManager.getUser(userId).keys.single().privateKey.unlockOrNull(accounts.cryptoContext))
        // Exactly one of the user's devices on the server has the JSON field State equal to 1.
        assertEquals(1, graph.server.auth().devicesOf(userId.id).count { it.getInt("State") == 1 })
    }
}
