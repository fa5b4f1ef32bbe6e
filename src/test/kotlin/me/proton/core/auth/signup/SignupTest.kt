/*
 * Drives sign-up end to end through the presentation view models against the server held by
 * SignupGraph, then checks both the local account and what the server recorded. The first test
 * fills in SignupViewModel, starts the create-user workflow while a solver job runs in the same
 * scope, and waits for a terminal state. The second checks name availability through
 * ChooseInternalEmailViewModel, built from its generated factory. Each test gets a fresh graph,
 * closed after it.
 */
package me.proton.core.auth.signup

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.auth.presentation.viewmodel.signup.ChooseAddressState
import me.proton.core.auth.presentation.viewmodel.signup.ChooseInternalEmailViewModel_Factory
import me.proton.core.auth.presentation.viewmodel.signup.SignupViewModel
import me.proton.core.domain.entity.UserId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.proton.core.auth.signup.SignupGraph.Companion.await

/** Sign-up through its view models, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignupTest {

    /**
     * JUnit makes one instance per test method, so every test gets a new graph and no accounts or
     * server users carry over.
     */
    private val graph = SignupGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun signingUpWithAFreeUsernameAPasswordAndARecoveryEmailCreatesTheAccountAndSignsItIn() = runBlocking {
        // The solver is started with this runBlocking scope before the workflow runs;
        // cancelAndJoin below ends it and waits for it before the assertions.
        val solver = graph.solveVerifications(this)
        val viewModel = graph.signupViewModel()
        viewModel.setUsername("newcomer", SignupGraph.DOMAIN)
        viewModel.setPassword("a long enough password")
        viewModel.chooseRecoveryMethod(SignupViewModel.RecoveryMethod.Email("newcomer@example.com"))

        viewModel.startCreateUserWorkflow(SignupGraph.INTERNAL)
        // Either Success or Error ends the wait, so a failed sign-up does not hang.
        val state = viewModel.state.await { it is SignupViewModel.State.Success || it is SignupViewModel.State.Error }
        solver.cancelAndJoin()

        // An Error state becomes a test failure whose message carries that state; a Success
        // result's userId string is wrapped as a UserId for the lookups below.
        val userId = UserId((state as? SignupViewModel.State.Success ?: error("Sign-up failed: $state")).result.userId)
        // Ready means the workflow also signed the new account in; a missing account compares as
        // null and fails.
        assertEquals(AccountState.Ready, graph.accounts.accountManager.getAccount(userId).first()?.state)
        // On the server: the user name, the recovery email under settings Email.Value, and exactly
        // one address, the username at the graph's domain.
        val serverUser = graph.server.users().user(userId.id)
        assertEquals("newcomer", serverUser.user.getString("Name"))
        assertEquals("newcomer@example.com", serverUser.settings.getJSONObject("Email").getString("Value"))
        assertEquals(listOf("newcomer@${SignupGraph.DOMAIN}"), serverUser.addresses.map { it.getString("Email") })
        assertTrue(graph.accounts.userManager.getUser(userId).keys.isNotEmpty())
    }

    @Test
    fun aTakenUsernameIsRefused() = runBlocking {
        // Seeds a server account named "taken" with a password, so that name is already in use.
        graph.server.auth().setPassword(graph.server.createAccount("taken").userId, "its password")
        val viewModel = ChooseInternalEmailViewModel_Factory.newInstance(graph.accountAvailability, graph.observabilityManager)

        viewModel.checkUsername("taken", SignupGraph.DOMAIN)
        // Error or Available ends the wait; the assertion message prints whichever state arrived.
        val refused = viewModel.state.await { it is ChooseAddressState.Error || it is ChooseAddressState.Available }
        assertTrue("$refused", refused is ChooseAddressState.Error)

        // The same view model then checks a free name; Available must carry the name and domain
        // exactly as given.
        viewModel.checkUsername("free", SignupGraph.DOMAIN)
        val available = viewModel.state.await { it is ChooseAddressState.Available }
        assertEquals(ChooseAddressState.Available("free", SignupGraph.DOMAIN), available)
    }
}
