/*
 * Checks the account manager against a started API server through a fresh account graph, which
 * JUnit builds anew for each test and the graph closes after it. Signing in adds one account whose
 * session the API client then calls with. Removing it clears the account, the primary user, the
 * stored session and the server's session. A refresh that fails on an expired access token leaves
 * the account disabled and without a session.
 */
package me.proton.core.accountmanager

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.network.domain.session.SessionId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer

@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {

    private val graph = AccountGraph(ApiServer.start(0))

    @After
    fun tearDown() = graph.close()

    @Test
    fun anAccountAddedForASessionIsListedAndRemovedOnSignOutWithItsSession() = runBlocking {
        val (userId, serverSession) = graph.signIn("alice")
        // The local session id is built from the server session's uid, so the final checks can
        // look up the same session on both the app side and the server side.
        val sessionId = SessionId(serverSession.uid)

        val account = graph.accountManager.getAccounts().first().single()
        assertEquals(userId, account.userId)
        assertEquals(sessionId, account.sessionId)
        assertEquals(userId, graph.accountManager.getPrimaryUserId().first())
        // the kept session is the one the API client calls with
        assertEquals("alice", graph.userManager.getUser(userId).name)

        // Alice is the only account, so after removal the primary user id is expected to be null
        // rather than moving to another account.
        graph.accountManager.removeAccount(userId)

        assertTrue(graph.accountManager.getAccounts().first().isEmpty())
        assertNull(graph.accountManager.getPrimaryUserId().first())
        assertNull(graph.accountRepository.getSessionOrNull(sessionId))
        assertNull(graph.server.session(serverSession.uid))
    }

    @Test
    fun aSessionTheApiEndsSignsItsAccountOut() = runBlocking {
        // The refresh token is "revoked" and the access token is then expired, so the forced
        // refresh below is expected to fail and sign the account out.
        val (userId, serverSession) = graph.signIn("bob", refreshToken = "revoked")
        graph.server.expireAccessToken(serverSession.uid)

        // runCatching keeps the expected failure from ending the test; only whether the call
        // failed is checked.
        assertTrue(runCatching { graph.userManager.getUser(userId, refresh = true) }.isFailure)

        // The account stays listed, hence the !!, but in the Disabled state and with its session
        // id cleared.
        val account = graph.accountManager.getAccount(userId).first()!!
        assertEquals(AccountState.Disabled, account.state)
        assertNull(account.sessionId)
        assertNull(graph.accountRepository.getSessionOrNull(SessionId(serverSession.uid)))
    }
}
