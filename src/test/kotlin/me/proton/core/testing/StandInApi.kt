package me.proton.core.testing

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.ConcurrentHashMap
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiManagerFactory
import me.proton.core.network.data.ApiProvider
import me.proton.core.network.data.ApiProvider_Factory
import me.proton.core.network.data.ProtonCookieStore
import me.proton.core.network.data.client.ClientIdProviderImpl_Factory
import me.proton.core.network.data.client.ClientVersionValidatorImpl_Factory
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.deviceverification.DeviceVerificationListener
import me.proton.core.network.domain.deviceverification.DeviceVerificationMethods
import me.proton.core.network.domain.deviceverification.DeviceVerificationProvider
import me.proton.core.network.domain.humanverification.HumanVerificationAvailableMethods
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.network.domain.humanverification.HumanVerificationListener
import me.proton.core.network.domain.humanverification.HumanVerificationProvider
import me.proton.core.network.domain.scopes.MissingScopeListener
import me.proton.core.network.domain.scopes.MissingScopeResult
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import me.proton.core.network.domain.session.SessionListener
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import proton.android.authenticator.app.configs.AuthenticatorAppConfig_Factory
import proton.android.authenticator.business.shared.accounts.db.AppDatabase
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorApiClient_Factory
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorNetworkConfig_Factory
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideCertificatePins$shared_releaseFactory` as CertificatePins
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideExtraHeaderProvider$shared_releaseFactory` as ExtraHeaders
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideProtonApiUrl$shared_releaseFactory` as ProtonApiUrl
import stubs.apiserver.ApiServer

/**
 * The API stand-in, the app's API client pointed at it (its sessions kept in memory here) and the library's app
 * database (in memory).
 */
class StandInApi : AutoCloseable {

    val context: Context = ApplicationProvider.getApplicationContext()
    val server: ApiServer = ApiServer.start(0)
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val sessions = ConcurrentHashMap<SessionId, Session>()

    private val Sessions = object : SessionProvider, SessionListener {
        override suspend fun getSession(sessionId: SessionId) = sessions[sessionId]

        override suspend fun getSessionId(userId: UserId?) = sessions.values.firstOrNull {
            if (userId == null) it is Session.Unauthenticated else (it as? Session.Authenticated)?.userId == userId
        }?.sessionId

        override suspend fun getUserId(sessionId: SessionId) = (sessions[sessionId] as? Session.Authenticated)?.userId

        override suspend fun requestSession() = false

        override suspend fun onSessionTokenCreated(userId: UserId?, session: Session) {
            sessions[session.sessionId] = session
        }

        override suspend fun onSessionTokenRefreshed(session: Session) {
            sessions[session.sessionId] = session
        }

        override suspend fun onSessionForceLogout(session: Session, httpCode: Int) {
            sessions.remove(session.sessionId)
        }
    }

    val apiProvider: ApiProvider = run {
        System.setProperty("environment.baseUrl", server.baseUrl())
        System.setProperty("environment.useDefaultPins", "false")
        val environment = StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory
            .provideStaticEnvironmentConfiguration(StaticEnvironmentConfigModule())
        val config = AuthenticatorNetworkConfig_Factory.newInstance(AuthenticatorAppConfig_Factory.newInstance(), environment)
        val baseUrl = ProtonApiUrl.`provideProtonApiUrl$shared_release`(config)
        val cookieStore = ProtonCookieStore(context)
        val factory = ApiManagerFactory(
            baseUrl = baseUrl,
            apiClient = AuthenticatorApiClient_Factory.newInstance(config),
            clientIdProvider = ClientIdProviderImpl_Factory.newInstance(baseUrl, cookieStore),
            cookieStore = cookieStore,
            sessionProvider = Sessions,
            sessionListener = Sessions,
            humanVerificationProvider = NoVerification,
            humanVerificationListener = NoVerification,
            deviceVerificationProvider = NoVerification,
            deviceVerificationListener = NoVerification,
            missingScopeListener = NoVerification,
            extraHeaderProvider = ExtraHeaders.`provideExtraHeaderProvider$shared_release`(config),
            clientVersionValidator = ClientVersionValidatorImpl_Factory.newInstance(),
            certificatePins = CertificatePins.`provideCertificatePins$shared_release`(config)
        )
        ApiProvider_Factory.newInstance(factory, Sessions, DefaultDispatcherProvider())
    }

    /** A new user of the stand-in, signed in here. */
    fun signIn(name: String): UserId {
        val userId = server.createAccount(name).userId
        val session = server.createSession(userId)
        sessions[SessionId(session.uid)] = Session.Authenticated(
            UserId(userId), SessionId(session.uid), session.accessToken(), session.refreshToken(), emptyList()
        )
        return UserId(userId)
    }

    override fun close() {
        db.close()
        server.close()
        System.clearProperty("environment.baseUrl")
        System.clearProperty("environment.useDefaultPins")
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
