/*
 * Runs the password, second-factor and two-password login flows, plus account removal, end to end
 * against a local ApiServer, with every object taken from an AuthGraph. Each test seeds a user on
 * the server, starts a step on a view model and waits on that model's state for a final
 * LoginState. It then casts that state to the expected type and checks what reached the account
 * manager, the user manager and the server. Multi-step tests pass the user id, or the session id
 * from the first result, to the next view model. The main dispatcher is swapped before each test
 * and restored after.
 */
package me.proton.core.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.auth.presentation.entity.NextStep
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.auth.presentation.viewmodel.TwoPassModeViewModel
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.network.domain.session.SessionId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer
import stubs.apiserver.AuthRoutes

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * JUnit makes a new test-class instance per test method, so each test gets its own graph and
     * server.
     */
    private val graph = AuthGraph(ApiServer.start(0))
    /**
     * This is a getter, not a stored copy, so each use reads graph.accounts again.
     */
    private val accounts get() = graph.accounts

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        // The graph is closed before Main is reset.
        graph.close()
        Dispatchers.resetMain()
    }

    /**
     * Suspends until the flow emits a value that matches done, then returns it. After 60 seconds
     * withTimeout throws, so a flow that never matches fails the test instead of hanging it.
     */
    private suspend fun <T> Flow<T>.await(done: (T) -> Boolean): T = withTimeout(60_000) { first(done) }

    /**
     * Only these three states end a wait. If the wrong final state arrives, the cast that follows
     * each await throws ClassCastException; for example, Error where Success was expected.
     */
    private fun LoginState.isFinal() = this is LoginState.Success || this is LoginState.Error || this is LoginState.AccountSetupFailed

    @Test
    fun theRightPasswordAndSecondFactorCodeAddAReadyAccountWithUnlockedKeys() = runBlocking {
        // seedUser returns the new user's id as a string, which is wrapped here.
        val userId = UserId(graph.seedUser("erin", "correct horse"))
        // With TOTP on, password login stops at NextStep.SecondFactor. The same SECRET later
        // produces the code given to the second-factor view model.
        graph.server.auth().enableTotp(userId.id, SECRET)

        val login = graph.loginViewModel()
        login.startLoginWorkflow("erin", "correct horse")
        val signedIn = login.state.await { it.isFinal() } as LoginState.Success
        assertEquals(NextStep.SecondFactor, signedIn.result.nextStep)
        // After the password step the account exists but stays NotReady until the second factor
        // passes.
        assertEquals(AccountState.NotReady, accounts.accountManager.getAccount(userId).first()!!.state)

        val secondFactor = graph.secondFactorViewModel()
        // The code is computed from SECRET and the current time, matching what the server derives
        // from the same secret.
        secondFactor.startSecondFactorFlow(userId, AuthRoutes.totp(SECRET, System.currentTimeMillis()))
        val done = secondFactor.state.await { it.isFinal() } as LoginState.Success
        assertEquals(NextStep.None, done.result.nextStep)

        val account = accounts.accountManager.getAccount(userId).first()!!
        assertEquals(AccountState.Ready, account.state)
        assertEquals(userId, accounts.accountManager.getPrimaryUserId().first())
        // assertNull also passes when the session itself is null.
        assertNull(account.details.session?.password)
        // The server-side session for the account's session id must hold the "full" scope after
        // the second factor.
        assertTrue("full" in graph.server.session(account.sessionId!!.id).scopes)
        val user = accounts.userManager.getUser(userId)
        // unlockOrNull gives null when the key can't be unlocked with this crypto context, so
        // non-null proves the keys are usable. single() also requires exactly one user key.
        assertNotNull(user.keys.single().privateKey.unlockOrNull(accounts.cryptoContext))
        val address = accounts.userManager.getAddresses(userId).single()
        assertNotNull(address.keys.single().privateKey.unlockOrNull(accounts.cryptoContext))
    }

    @Test
    fun aWrongPasswordShowsTheApiErrorAndAddsNoAccount() = runBlocking {
        graph.seedUser("frank", "right one")

        val login = graph.loginViewModel()
        login.startLoginWorkflow("frank", "wrong one")
        val failed = login.state.await { it.isFinal() } as LoginState.Error

        // errorMessage turns the error into the text the UI would show, so the server's message
        // must pass through to it unchanged.
        assertEquals("Incorrect login credentials. Please try again.", accounts.context.errorMessage(failed.error))
        // A failed password step must leave no account stored, not even a NotReady one.
        assertTrue(accounts.accountManager.getAccounts().first().isEmpty())
    }

    @Test
    fun theSecondPasswordUnlocksTheKeysAfterAWrongOne() = runBlocking {
        val userId = UserId(graph.seedUser("grace", "login password", keyPassword = "mailbox password"))
        // In two-password mode the login password opens the session, but only the separate key
        // password unlocks the keys.
        graph.server.auth().setTwoPasswordMode(userId.id, true)

        val login = graph.loginViewModel()
        login.startLoginWorkflow("grace", "login password")
        val signedIn = login.state.await { it.isFinal() } as LoginState.Success
        assertEquals(NextStep.TwoPassMode, signedIn.result.nextStep)
        // The two-password view model needs the session from the login result. requireNotNull
        // throws IllegalArgumentException if the result has none.
        val sessionId = SessionId(requireNotNull(signedIn.result.sessionId))

        val twoPass = graph.twoPassModeViewModel()
        // Giving the login password as the key password is meant to fail.
        twoPass.tryUnlockUser(userId, sessionId, "login password", graph.requiredAccountType)
        val wrong = twoPass.state.await { it.isFinal() } as LoginState.Error
        assertTrue(wrong.error is TwoPassModeViewModel.WrongPassword)
        // A failed unlock leaves the account waiting in TwoPassModeNeeded, so the same session can
        // retry.
        assertEquals(AccountState.TwoPassModeNeeded, accounts.accountManager.getAccount(userId).first()!!.state)

        // The shown error is acknowledged before the retry.
        twoPass.onErrorShown()
        twoPass.tryUnlockUser(userId, sessionId, "mailbox password", graph.requiredAccountType)
        twoPass.state.await { it.isFinal() } as LoginState.Success
        assertEquals(AccountState.Ready, accounts.accountManager.getAccount(userId).first()!!.state)
        assertNotNull(accounts.userManager.getUser(userId).keys.single().privateKey.unlockOrNull(accounts.cryptoContext))
    }

    @Test
    fun signingOutFromTheSwitcherRemovesTheAccountAndEndsItsSession() = runBlocking {
        val userId = UserId(graph.seedUser("heidi", "secret"))
        val login = graph.loginViewModel()
        login.startLoginWorkflow("heidi", "secret")
        login.state.await { it.isFinal() } as LoginState.Success
        // The session id is read before removal, because afterwards the account and its session id
        // are gone locally.
        val sessionId = accounts.accountManager.getAccount(userId).first()!!.sessionId!!

        val switcher = graph.accountSwitcherViewModel()
        // remove returns a Job. join waits until it finishes, so both the local and the
        // server-side checks below see the removal done.
        switcher.remove(userId).join()

        assertTrue(accounts.accountManager.getAccounts().first().isEmpty())
        // The server no longer knows the session, so removal also ended it remotely.
        assertNull(graph.server.session(sessionId.id))
    }

    private companion object {
        /**
         * The server and the code generator share this TOTP secret.
         */
        const val SECRET = "JBFHX9CSUMMI2IFV"
    }
}
