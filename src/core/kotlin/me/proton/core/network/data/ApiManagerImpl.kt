/*
 * Runs Retrofit calls with a session and recovers from the API's refusals. call gets a session,
 * tries the call through callOnce, and on an HTTP error picks a handler by code. A 401 goes to
 * refresh; verifyHuman, verifyDevice and grantScopes read the error's details and ask a listener.
 * A handler returning true repeats the call. refresh and the unauthenticated-session lookup hold
 * the factory's sessionMutex, which all managers share.
 */
package me.proton.core.network.data

import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.proton.core.network.data.ApiManagerFactory.Companion.HEADER_AUTHORIZATION
import me.proton.core.network.data.ApiManagerFactory.Companion.HEADER_DEVICE_CHALLENGE
import me.proton.core.network.data.ApiManagerFactory.Companion.HEADER_HV_TOKEN
import me.proton.core.network.data.ApiManagerFactory.Companion.HEADER_HV_TOKEN_TYPE
import me.proton.core.network.data.ApiManagerFactory.Companion.HEADER_SESSION_ID
import me.proton.core.network.domain.ApiManager
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.ResponseCodes
import me.proton.core.network.domain.deviceverification.DeviceVerificationListener
import me.proton.core.network.domain.deviceverification.DeviceVerificationMethods
import me.proton.core.network.domain.humanverification.HumanVerificationAvailableMethods
import me.proton.core.network.domain.humanverification.HumanVerificationListener
import me.proton.core.network.domain.scopes.MissingScopeResult
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId

/**
 * Calls [apiClass] with the session [sessionId] (null: the unauthenticated session, fetched when none is kept).
 * A call refused with 401 refreshes the session once and is made again; one refused for a human verification, a
 * device challenge or a missing scope is made again once its listener reports success.
 */
internal class ApiManagerImpl<Api : Any>(
    private val factory: ApiManagerFactory,
    private val apiClass: KClass<Api>,
    private val sessionId: SessionId?,
    private val dispatcher: CoroutineDispatcher
) : ApiManager<Api> {

    override suspend fun <T> invoke(block: suspend Api.() -> T): ApiResult<T> = withContext(dispatcher) { call(block) }

    private suspend fun <T> call(block: suspend Api.() -> T): ApiResult<T> {
        var session = when (val found = session()) {
            is ApiResult.Success -> found.value
            is ApiResult.Error -> return found
        }
        // Codes already handled in this invoke, so each code gets one retry at most. Example: a
        // 401 arrives, refresh succeeds, and the retry fails with 401 again; add returns false and
        // that error is returned. A 401 followed by a human-verification code is retried once for
        // each.
        val retried = mutableSetOf<Int>()
        while (true) {
            val result = callOnce(session, block)
            val error = result as? ApiResult.Error.Http ?: return result
            // A 401 is keyed by its HTTP status even when the body carries an API code. Other
            // statuses use the body's code, and without one the error is returned.
            val code = if (error.httpCode == ResponseCodes.HTTP_UNAUTHORIZED) error.httpCode else error.proton?.code
            if (code == null || !retried.add(code)) return result
            val retry = when (code) {
                // The refreshed session replaces the local one, so the retry uses the new tokens.
                ResponseCodes.HTTP_UNAUTHORIZED -> refresh(session)?.also { session = it } != null
                ResponseCodes.HUMAN_VERIFICATION_REQUIRED -> verifyHuman(session, error)
                ResponseCodes.DEVICE_VERIFICATION_REQUIRED -> verifyDevice(session, error)
                ResponseCodes.MISSING_SCOPE -> grantScopes(session, error)
                else -> false
            }
            if (!retry) return result
        }
    }

    /**
     * A kept session for sessionId is used without locking. Otherwise, including when that session
     * is gone, the unauthenticated one is looked up or requested under sessionMutex.
     */
    private suspend fun session(): ApiResult<Session> {
        sessionId?.let { id -> factory.sessionProvider.getSession(id)?.let { return ApiResult.Success(it) } }
        return factory.sessionMutex.withLock {
            factory.sessionProvider.getSessionId(null)
                ?.let { factory.sessionProvider.getSession(it) }
                ?.let { ApiResult.Success(it) }
                ?: factory.requestUnAuthSession()
        }
    }

    /**
     * Per-attempt headers: bearer token and session id, the human-verification token and type only
     * when both are set, and any solved device challenge. They are read again on every attempt, so
     * a retry reads them after a listener has run.
     */
    private suspend fun <T> callOnce(session: Session, block: suspend Api.() -> T): ApiResult<T> {
        val headers = mutableMapOf(
            HEADER_AUTHORIZATION to "Bearer ${session.accessToken}",
            HEADER_SESSION_ID to session.sessionId.id
        )
        factory.clientIdProvider.getClientId(session.sessionId)
            ?.let { factory.humanVerificationProvider.getHumanVerificationDetails(it) }
            ?.let { details ->
                val type = details.tokenType ?: return@let
                val token = details.tokenCode ?: return@let
                headers[HEADER_HV_TOKEN] = token
                headers[HEADER_HV_TOKEN_TYPE] = type
            }
        factory.deviceVerificationProvider.getSolvedChallenge(session.sessionId)
            ?.let { headers[HEADER_DEVICE_CHALLENGE] = it }
        val api = factory.createApi(apiClass, headers)
        return factory.safeCall { api.block() }
    }

    /** The refreshed session, or null when it cannot be (a refused refresh ends an authenticated session). */
    private suspend fun refresh(session: Session): Session? = factory.sessionMutex.withLock {
        // A kept access token other than the failed one means another caller refreshed while this
        // one waited, so that session is reused with no request. Example: two calls fail on token
        // A; the first refreshes to B, and the second finds B.
        val kept = factory.sessionProvider.getSession(session.sessionId)
        if (kept != null && kept.accessToken != session.accessToken) return@withLock kept
        when (val result = factory.refreshSession(session)) {
            is ApiResult.Success -> result.value.also { factory.sessionListener.onSessionTokenRefreshed(it) }
            is ApiResult.Error.Http -> when {
                // Only REFUSED_REFRESH statuses end the session: an authenticated one is
                // force-logged-out, and an unauthenticated one is replaced by a new request. Other
                // errors give null, so the 401 is returned.
                result.httpCode !in REFUSED_REFRESH -> null
                session is Session.Authenticated -> null.also {
                    factory.sessionListener.onSessionForceLogout(session, result.httpCode)
                }
                else -> factory.requestUnAuthSession().valueOrNull
            }
            is ApiResult.Error -> null
        }
    }

    private suspend fun verifyHuman(session: Session, error: ApiResult.Error.Http): Boolean {
        // Needs a details object, a client id and a HumanVerificationToken; missing methods become
        // an empty list.
        val details = error.details() ?: return false
        val clientId = factory.clientIdProvider.getClientId(session.sessionId) ?: return false
        val methods = HumanVerificationAvailableMethods(
            verificationMethods = details["HumanVerificationMethods"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty(),
            verificationToken = details["HumanVerificationToken"]?.jsonPrimitive?.content ?: return false
        )
        return factory.humanVerificationListener.onHumanVerificationNeeded(clientId, methods) ==
            HumanVerificationListener.HumanVerificationResult.Success
    }

    private suspend fun verifyDevice(session: Session, error: ApiResult.Error.Http): Boolean {
        // Both ChallengeType and ChallengePayload must be present, or there is no retry.
        val details = error.details() ?: return false
        val methods = DeviceVerificationMethods(
            challengeType = details["ChallengeType"]?.jsonPrimitive?.int ?: return false,
            challengePayload = details["ChallengePayload"]?.jsonPrimitive?.content ?: return false
        )
        return factory.deviceVerificationListener.onDeviceVerification(session.sessionId, methods) ==
            DeviceVerificationListener.VerificationResult.Success
    }

    private suspend fun grantScopes(session: Session, error: ApiResult.Error.Http): Boolean {
        // Needs the MissingScopes array and a user for the session.
        val scopes = error.details()?.get("MissingScopes")?.jsonArray?.map { it.jsonPrimitive.content } ?: return false
        val userId = factory.sessionProvider.getUserId(session.sessionId) ?: return false
        return factory.missingScopeListener.onMissingScope(userId, scopes) == MissingScopeResult.Success
    }

    /**
     * Parses the details text kept by protonData back into an object; unreadable or absent details
     * give null.
     */
    private fun ApiResult.Error.Http.details() =
        proton?.details?.let { runCatching { factory.json.parseToJsonElement(it).jsonObject }.getOrNull() }

    private companion object {
        /** The API's answers to a refresh token it does not take (expired, revoked, unknown). */
        val REFUSED_REFRESH = setOf(ResponseCodes.HTTP_BAD_REQUEST, ResponseCodes.HTTP_UNAUTHORIZED, ResponseCodes.HTTP_UNPROCESSABLE)
    }
}
