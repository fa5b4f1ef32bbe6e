/*
 * Owns what every ApiManager shares: one configured OkHttp client, the JSON settings, the session
 * mutex, and the providers and listeners that managers reach through it. Each managed call goes
 * through createApi, which layers per-call headers over the shared client. It then goes through
 * safeCall, which turns thrown HTTP, parse, timeout and connection failures into ApiResult errors.
 * The managers run requestUnAuthSession and refreshSession while holding sessionMutex. Only
 * requestUnAuthSession stores its result, through the SessionListener.
 */
package me.proton.core.network.data

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.proton.core.network.data.api.RefreshSessionRequest
import me.proton.core.network.data.api.SessionApi
import me.proton.core.network.data.api.SessionResponse
import me.proton.core.network.data.di.BaseProtonApiUrl
import me.proton.core.network.data.di.CertificatePins
import me.proton.core.network.domain.ApiClient
import me.proton.core.network.domain.ApiManager
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.client.ClientIdProvider
import me.proton.core.network.domain.client.ClientVersionValidator
import me.proton.core.network.domain.client.ExtraHeaderProvider
import me.proton.core.network.domain.deviceverification.DeviceVerificationListener
import me.proton.core.network.domain.deviceverification.DeviceVerificationProvider
import me.proton.core.network.domain.humanverification.HumanVerificationListener
import me.proton.core.network.domain.humanverification.HumanVerificationProvider
import me.proton.core.network.domain.scopes.MissingScopeListener
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import me.proton.core.network.domain.session.SessionListener
import me.proton.core.network.domain.session.SessionProvider
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the [ApiManager]s: one HTTP client for the API at [baseUrl] (cookies, the app's headers, and the
 * certificate pins of its host unless the environment turned them off), JSON bodies, and the session calls the
 * managers make (a new unauthenticated session, a refresh).
 */
@Singleton
class ApiManagerFactory @Inject constructor(
    @BaseProtonApiUrl private val baseUrl: HttpUrl,
    apiClient: ApiClient,
    internal val clientIdProvider: ClientIdProvider,
    cookieStore: ProtonCookieStore,
    internal val sessionProvider: SessionProvider,
    internal val sessionListener: SessionListener,
    internal val humanVerificationProvider: HumanVerificationProvider,
    internal val humanVerificationListener: HumanVerificationListener,
    internal val deviceVerificationProvider: DeviceVerificationProvider,
    internal val deviceVerificationListener: DeviceVerificationListener,
    internal val missingScopeListener: MissingScopeListener,
    extraHeaderProvider: ExtraHeaderProvider,
    clientVersionValidator: ClientVersionValidator,
    @CertificatePins certificatePins: Array<String>
) {
    /**
     * Construction throws IllegalArgumentException when the app version header fails the
     * validator, so a malformed version stops injection before any request is made.
     */
    init {
        require(clientVersionValidator.validate(apiClient.appVersionHeader)) {
            "Invalid app version header: ${apiClient.appVersionHeader}"
        }
    }

    /** Held while a session is created or refreshed, so that calls failing together do it once. */
    internal val sessionMutex = Mutex()

    /**
     * Response fields the models lack are ignored. Defaults such as RefreshSessionRequest's grant
     * type are encoded. With explicitNulls off, null properties are left out of bodies.
     */
    internal val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
    }

    private val converterFactory = json.asConverterFactory("application/json".toMediaType())

    /**
     * Base client for every call: the cookie store supplies and keeps cookies, and each timeout is
     * 30 seconds.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieStore)
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .apply {
            // With an empty pin array the client has no certificate pinner; otherwise the pins
            // bind only to the base URL's host.
            if (certificatePins.isNotEmpty()) {
                certificatePinner(CertificatePinner.Builder().add(baseUrl.host, *certificatePins).build())
            }
        }
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .header(HEADER_APP_VERSION, apiClient.appVersionHeader)
                .header(HEADER_USER_AGENT, apiClient.userAgent)
                .apply { extraHeaderProvider.headers.forEach { (name, value) -> header(name, value) } }
                .build()
            // header() replaces earlier values, and extra headers are applied after the fixed two,
            // so an extra User-Agent overrides the app's. Extra headers are read on each request,
            // so ones added later still apply.
            chain.proceed(request)
        }
        .build()

    fun <Api : Any> create(apiClass: KClass<Api>, sessionId: SessionId?, dispatcher: CoroutineDispatcher): ApiManager<Api> =
        ApiManagerImpl(this, apiClass, sessionId, dispatcher)

    /** Asks the API for a new unauthenticated session and hands it to the [SessionListener] to keep. */
    suspend fun requestUnAuthSession(): ApiResult<Session> =
        when (val result = safeCall { createApi(SessionApi::class, emptyMap()).requestSession() }) {
            is ApiResult.Success -> {
                // The session is passed to the listener, with null as its first argument, before
                // it is returned.
                val session = result.value.toSession()
                sessionListener.onSessionTokenCreated(null, session)
                ApiResult.Success(session)
            }
            is ApiResult.Error -> result
        }

    /** New tokens for [session] from the API (not kept here). */
    internal suspend fun refreshSession(session: Session): ApiResult<Session> {
        // Sends the session id header but no Authorization, since the access token is what gets
        // replaced.
        val api = createApi(SessionApi::class, mapOf(HEADER_SESSION_ID to session.sessionId.id))
        // refreshWith combines the old session with the new tokens and scopes. Nothing is stored
        // here; ApiManagerImpl.refresh reports the result to the listener.
        return when (val result = safeCall { api.refreshSession(RefreshSessionRequest(session.refreshToken)) }) {
            is ApiResult.Success -> ApiResult.Success(
                session.refreshWith(result.value.accessToken, result.value.refreshToken, result.value.scopes)
            )
            is ApiResult.Error -> result
        }
    }

    /** The [apiClass] interface on the API's client, with [headers] on every call. */
    internal fun <Api : Any> createApi(apiClass: KClass<Api>, headers: Map<String, String>): Api {
        // newBuilder keeps the base client's cookies, pins and interceptor. This interceptor runs
        // after that one, so these headers replace any same-named ones. Each call builds its own
        // client and Retrofit, so headers stay with that call.
        val client = okHttpClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .apply { headers.forEach { (name, value) -> header(name, value) } }
                    .build()
                chain.proceed(request)
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
            .create(apiClass.java)
    }

    /** Runs [call]; what an HTTP call can throw comes back as an [ApiResult.Error]. */
    internal suspend fun <T> safeCall(call: suspend () -> T): ApiResult<T> = try {
        ApiResult.Success(call())
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of becoming an error result.
        throw e
    } catch (e: HttpException) {
        // Retrofit throws this for a non-2xx response; the error body is read once here and parsed
        // by protonData.
        ApiResult.Error.Http(e.code(), e.message(), protonData(e.response()?.errorBody()?.string()), e)
    } catch (e: SerializationException) {
        ApiResult.Error.Parse(e)
    } catch (e: SocketTimeoutException) {
        // Caught before IOException, its superclass, which would otherwise report a timeout as a
        // connection error.
        ApiResult.Error.Timeout(e)
    } catch (e: IOException) {
        ApiResult.Error.Connection(e)
    }

    /**
     * Any failure gives null: no body, a body that is not a JSON object, or a missing or
     * non-integer Code. Example: {"Code":1,"Error":"E"} gives code 1, error E and null details.
     * Details is kept as JSON text only when it is an object.
     */
    private fun protonData(body: String?): ApiResult.ProtonData? = runCatching {
        val error = json.parseToJsonElement(requireNotNull(body)).jsonObject
        ApiResult.ProtonData(
            code = requireNotNull(error["Code"]?.jsonPrimitive?.intOrNull),
            error = error["Error"]?.jsonPrimitive?.content.orEmpty(),
            details = (error["Details"] as? JsonObject)?.toString()
        )
    }.getOrNull()

    /**
     * Always builds an unauthenticated session; the response's UID becomes the session id.
     */
    private fun SessionResponse.toSession() = Session.Unauthenticated(
        sessionId = SessionId(uid),
        accessToken = accessToken,
        refreshToken = refreshToken,
        scopes = scopes
    )

    /**
     * Header names that ApiManagerImpl also uses to set the per-call authorization, session and
     * verification headers.
     */
    companion object {
        const val HEADER_APP_VERSION = "X-App-Version"
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_SESSION_ID = "X-Session-Id"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_HV_TOKEN = "X-HV-Token"
        const val HEADER_HV_TOKEN_TYPE = "X-HV-Token-Type"
        const val HEADER_DEVICE_CHALLENGE = "X-Device-Challenge"
        private const val TIMEOUT_SECONDS = 30L
    }
}
