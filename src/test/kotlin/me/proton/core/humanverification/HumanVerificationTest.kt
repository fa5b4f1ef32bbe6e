/*
 * Starts an account creation that the server blocks behind human verification, waits for the
 * manager to report HumanVerificationNeeded, then either solves it with a token scraped from the
 * server's page or closes it. The create call runs in async inside runBlocking, so it stays
 * suspended until onHumanVerificationResult is called; the test then awaits it, with a 30 s limit,
 * for the user id or the exception.
 */
package me.proton.core.humanverification

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.proton.core.auth.signup.SignupGraph
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.humanverification.HumanVerificationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call the API refuses until a human verification is solved, through the verification managers and page. */
@RunWith(RobolectricTestRunner::class)
class HumanVerificationTest {

    /**
     * Built per test instance and closed after each test.
     */
    private val graph = SignupGraph()

    @After
    fun tearDown() = graph.close()

    /**
     * The password is encrypted with the account key store before it is passed in.
     */
    private suspend fun createUser() = graph.performCreateUser(
        "verified", SignupGraph.DOMAIN, graph.accounts.keyStoreCrypto.encrypt("a long enough password"), null, null
    )

    /**
     * Waits for the first Needed state; earlier states are skipped by the filter, and the wait
     * gives up after 30 s.
     */
    private suspend fun needed() = withTimeout(30_000) {
        graph.humanVerificationManager.onHumanVerificationStateChanged()
            .filter { it.state == HumanVerificationState.HumanVerificationNeeded }.first()
    }

    @Test
    fun aRequestThatNeedsVerificationSucceedsAfterTheTokenIsGiven() = runBlocking {
        val call = async { createUser() }
        val details = needed()
        assertEquals(listOf("captcha"), details.verificationMethods)
        // The default email is URL-encoded in the query, with the at sign as %40.
        val url = graph.hv3ViewModel().verificationUrl(graph.server.baseUrl() + "hv", details.clientId, details.verificationToken!!, details.verificationMethods, "me@example.com")
        assertTrue(url, "defaultEmail=me%40example.com" in url)

        val page = graph.solvePage(details.verificationToken!!)
        // The token is the text of the paragraph whose id is token in the solved page.
        val token = Regex("<p id='token'>([^<]+)</p>").find(page)!!.groupValues[1]
        graph.hv3ViewModel().onHumanVerificationResult(details.clientId, "captcha", token)

        val userId = withTimeout(30_000) { call.await() }
        assertNotNull(graph.server.account(userId.id))
        // The manager keeps the solved token code under the same client id.
        assertEquals(token, graph.humanVerificationManager.getHumanVerificationDetails(details.clientId)?.tokenCode)
    }

    @Test
    fun aClosedVerificationFailsTheRequest() = runBlocking {
        val call = async { runCatching { createUser() } }
        val details = needed()
        // A null method and null token report the verification as closed without a token.
        graph.hv3ViewModel().onHumanVerificationResult(details.clientId, null, null)

        val error = withTimeout(30_000) { call.await() }.exceptionOrNull()
        assertTrue("$error", error is ApiException)
        // The refused call leaves no account of that name on the server.
        assertTrue(graph.server.accounts().none { it.name == "verified" })
    }
}
