/*
 * Builds the network ApiProvider from the authenticator app's network configuration, with the base
 * URL taken from system properties that point at a local ApiServer. It checks five paths:
 * unauthenticated session creation, access-token refresh, forced logout on a refused refresh, API
 * error mapping, and an unreachable server. SessionStore is handed to the ApiManagerFactory both
 * as provider and as listener, and it writes one string per callback into events, so tests can
 * assert exactly which session callbacks fired and how many. NoVerification answers every
 * verification and missing-scope request with null or Failure. The properties are set before the
 * configuration is built and cleared in tearDown.
 */
package me.proton.core.network

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiManagerFactory
import me.proton.core.network.data.ApiProvider
import me.proton.core.network.data.ApiProvider_Factory
import me.proton.core.network.data.ProtonCookieStore
import me.proton.core.network.data.client.ClientIdProviderImpl_Factory
import me.proton.core.network.data.client.ClientVersionValidatorImpl_Factory
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.deviceverification.DeviceVerificationListener
import me.proton.core.network.domain.deviceverification.DeviceVerificationMethods
import me.proton.core.network.domain.deviceverification.DeviceVerificationProvider
import me.proton.core.network.domain.humanverification.HumanVerificationAvailableMethods
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.network.domain.humanverification.HumanVerificationListener
import me.proton.core.network.domain.humanverification.HumanVerificationProvider
import me.proton.core.network.domain.protonErrorCode
import me.proton.core.network.domain.scopes.MissingScopeListener
import me.proton.core.network.domain.scopes.MissingScopeResult
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import me.proton.core.network.domain.session.SessionListener
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.network.presentation.util.ErrorMessageContextImpl_Factory
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.app.configs.AuthenticatorAppConfig_Factory
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorApiClient_Factory
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorNetworkConfig_Factory
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideCertificatePins$shared_releaseFactory` as CertificatePins
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideExtraHeaderProvider$shared_releaseFactory` as ExtraHeaders
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideProtonApiUrl$shared_releaseFactory` as ProtonApiUrl
import retrofit2.http.GET
import stubs.apiserver.ApiServer

/**
 * The API client against the API stand-in, built from the committed factories with the environment setting pointing
 * at the stand-in. The sessions are kept by [SessionStore] (the account manager's part).
 */
@RunWith(RobolectricTestRunner::class)
class ApiProviderTest {

    /**
     * Retrofit paths matching the two routes registered in setUp.
     */
    interface TestApi {
        @GET("tests/whoami")
        suspend fun whoAmI(): JsonObject

        @GET("tests/invalid")
        suspend fun invalid(): JsonObject
    }

    private lateinit var server: ApiServer
    private val store = SessionStore()
    private lateinit var apiProvider: ApiProvider

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        // Echoes the UID of the session the request arrived with, so tests can tell which session
        // a call used.
        server.route("GET", "tests/whoami", true) { request ->
            ApiServer.Response.ok(JSONObject().put("UID", request.session.uid))
        }
        server.route("GET", "tests/invalid", true) {
            // HTTP 422 with code 2001, message and a details object. The error-mapping test
            // expects all four back in ApiResult and ApiException.
            throw ApiServer.ApiError(422, 2001, "Bad input", JSONObject().put("Field", "Name"))
        }
        // Set before the environment configuration below is built. The server's URL reaches the
        // client only through this property.
        System.setProperty("environment.baseUrl", server.baseUrl())
        System.setProperty("environment.useDefaultPins", "false")
        val environment = StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory
            .provideStaticEnvironmentConfiguration(StaticEnvironmentConfigModule())
        val config = AuthenticatorNetworkConfig_Factory.newInstance(AuthenticatorAppConfig_Factory.newInstance(), environment)
        // The base URL comes from the configuration, so it is the server's URL set above.
        val baseUrl = ProtonApiUrl.`provideProtonApiUrl$shared_release`(config)
        // One cookie store, shared by the client id provider and the manager factory.
        val cookieStore = ProtonCookieStore(ApplicationProvider.getApplicationContext())
        val factory = ApiManagerFactory(
            baseUrl = baseUrl,
            apiClient = AuthenticatorApiClient_Factory.newInstance(config),
            clientIdProvider = ClientIdProviderImpl_Factory.newInstance(baseUrl, cookieStore),
            cookieStore = cookieStore,
            sessionProvider = store,
            sessionListener = store,
            humanVerificationProvider = NoVerification,
            humanVerificationListener = NoVerification,
            deviceVerificationProvider = NoVerification,
            deviceVerificationListener = NoVerification,
            missingScopeListener = NoVerification,
            extraHeaderProvider = ExtraHeaders.`provideExtraHeaderProvider$shared_release`(config),
            clientVersionValidator = ClientVersionValidatorImpl_Factory.newInstance(),
            certificatePins = CertificatePins.`provideCertificatePins$shared_release`(config)
        )
        // The same store also answers the provider's session lookups.
        apiProvider = ApiProvider_Factory.newInstance(factory, store, DefaultDispatcherProvider())
    }

    @After
    fun tearDown() {
        // Clearing the properties keeps later tests from building a configuration that points at a
        // closed server.
        server.close()
        System.clearProperty("environment.baseUrl")
        System.clearProperty("environment.useDefaultPins")
    }

    @Test
    fun anUnauthenticatedSessionIsFetchedOnceAndUsedOnTheNextCall() = runBlocking {
        // With no user id, getSessionId(null) finds no unauthenticated session at first, so the
        // provider creates one (onSessionTokenCreated). The second call finds that session and
        // creates none, which is why events holds a single "created".
        val first = apiProvider.get<TestApi>().invoke { whoAmI() }.valueOrThrow
        val second = apiProvider.get<TestApi>().invoke { whoAmI() }.valueOrThrow

        val kept = store.sessions.values.single()
        assertTrue(kept is Session.Unauthenticated)
        // The server also holds exactly one session, the one stored locally.
        assertEquals(listOf(kept.sessionId.id), server.sessions().map { it.uid })
        assertEquals(kept.sessionId.id, first["UID"]?.jsonPrimitive?.content)
        assertEquals(kept.sessionId.id, second["UID"]?.jsonPrimitive?.content)
        assertEquals(listOf("created"), store.events)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndTheCallMadeAgain() = runBlocking {
        // The account and its session are made on the server, and the session is then stored
        // locally as if signed in.
        val userId = keepSessionOf(server.createAccount("alice").userId)
        val uid = store.sessions.keys.single().id
        // The stored access token now fails, so the call gets 401, refreshes the token, and is
        // sent again.
        server.expireAccessToken(uid)

        val result = apiProvider.get<TestApi>(userId).invoke { whoAmI() }

        assertEquals(uid, result.valueOrThrow["UID"]?.jsonPrimitive?.content)
        assertEquals(listOf("refreshed"), store.events)
        // After the refresh the stored token is the server's current one.
        assertEquals(server.session(uid).accessToken(), store.sessions.values.single().accessToken)
    }

    @Test
    fun aRefusedRefreshEndsTheSessionAndTheCallerGetsThe401() = runBlocking {
        // A refresh token the server will not accept: the refresh is refused with 422,
        // onSessionForceLogout removes the session, and the original 401 reaches the caller.
        val userId = keepSessionOf(server.createAccount("bob").userId, refreshToken = "revoked")
        server.expireAccessToken(store.sessions.keys.single().id)

        val result = apiProvider.get<TestApi>(userId).invoke { whoAmI() }

        assertEquals(401, (result as ApiResult.Error.Http).httpCode)
        assertEquals(listOf("logout 422"), store.events)
    }

    @Test
    fun anApiErrorReachesTheCallerAsTheLibraryError() = runBlocking {
        val result = apiProvider.get<TestApi>().invoke { invalid() }

        val error = result as ApiResult.Error.Http
        assertEquals(422, error.httpCode)
        // Code, message and the details as a JSON string.
        assertEquals(ApiResult.ProtonData(2001, "Bad input", """{"Field":"Name"}"""), error.proton)
        // valueOrThrow throws an ApiException that carries the Proton code.
        val thrown = runCatching { result.valueOrThrow }.exceptionOrNull() as ApiException
        assertEquals(2001, thrown.protonErrorCode)
        val messages = ErrorMessageContextImpl_Factory.newInstance(ApplicationProvider.getApplicationContext())
        // The user-facing message is the server's message unchanged.
        assertEquals("Bad input", messages.getUserMessage(thrown))
    }

    @Test
    fun anUnreachableServerIsAConnectionError() = runBlocking {
        // Closing the server before any call means even session creation fails, so no callback
        // fires and events stays empty.
        server.close()

        val result = apiProvider.get<TestApi>().invoke { whoAmI() }

        assertTrue(result is ApiResult.Error.Connection)
        assertTrue(store.events.isEmpty())
    }

    /** Keeps a new session of [userId] from the stand-in, as sign-in would. */
    private fun keepSessionOf(userId: String, refreshToken: String? = null): UserId {
        // refreshToken, when given, replaces the server's real refresh token in the stored
        // session.
        val session = server.createSession(userId)
        store.sessions[SessionId(session.uid)] = Session.Authenticated(
            userId = UserId(userId),
            sessionId = SessionId(session.uid),
            accessToken = session.accessToken(),
            refreshToken = refreshToken ?: server.session(session.uid).refreshToken(),
            scopes = emptyList()
        )
        return UserId(userId)
    }

    /**
     * Thread-safe collections, so callback writes and test reads need no locking. Tests keep at
     * most one session per lookup key, because firstOrNull over a ConcurrentHashMap has no defined
     * order.
     */
    private class SessionStore : SessionProvider, SessionListener {
        val sessions = ConcurrentHashMap<SessionId, Session>()
        val events = CopyOnWriteArrayList<String>()

        override suspend fun getSession(sessionId: SessionId) = sessions[sessionId]

        /**
         * A null user selects an unauthenticated session; otherwise the authenticated session
         * whose userId matches. No match gives null.
         */
        override suspend fun getSessionId(userId: UserId?) = sessions.values.firstOrNull {
            if (userId == null) it is Session.Unauthenticated else (it as? Session.Authenticated)?.userId == userId
        }?.sessionId

        override suspend fun getUserId(sessionId: SessionId) = (sessions[sessionId] as? Session.Authenticated)?.userId

        /**
         * Always answers false.
         */
        override suspend fun requestSession() = false

        override suspend fun onSessionTokenCreated(userId: UserId?, session: Session) {
            sessions[session.sessionId] = session
            events += "created"
        }

        override suspend fun onSessionTokenRefreshed(session: Session) {
            sessions[session.sessionId] = session
            events += "refreshed"
        }

        /**
         * Drops the session and records the HTTP code, for example "logout 422".
         */
        override suspend fun onSessionForceLogout(session: Session, httpCode: Int) {
            sessions.remove(session.sessionId)
            events += "logout $httpCode"
        }
    }

    private object NoVerification : HumanVerificationProvider, HumanVerificationListener, DeviceVerificationProvider,
        DeviceVerificationListener, MissingScopeListener {
        override suspend fun getHumanVerificationDetails(clientId: ClientId): HumanVerificationDetails? = null
        override suspend fun onHumanVerificationNeeded(clientId: ClientId, methods: HumanVerificationAvailableMethods) =
            HumanVerificationListener.HumanVerificationResult.Failure
        override suspend fun getSolvedChallenge(sessionId: SessionId?): String? = null
        override suspend fun setSolvedChallenge(sessionId: SessionId?, solved: String) = Unit
        override suspend fun onDeviceVerification(sessionId: SessionId?, methods: DeviceVerificationMethods) =
            DeviceVerificationListener.VerificationResult.Failure
        override suspend fun onMissingScope(userId: UserId, missingScopes: List<String>) = MissingScopeResult.Failure
    }
}
