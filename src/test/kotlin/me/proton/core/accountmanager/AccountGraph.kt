/*
 * Wires the account library's stack by hand for tests, in dependency order. First come crypto and
 * an in-memory AppDatabase, then an ApiProvider built from the app's own network config but aimed
 * at the test server, then the auth, user and address repositories, the user manager and the
 * account manager. Kotlin runs initializers and init blocks top to bottom, so each val may use
 * only those above it. The session manager comes last because it needs the account manager; the
 * session listener, built earlier, reaches it lazily. A test signs users in with signIn and must
 * call close when done.
 */
package me.proton.core.accountmanager

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import java.util.Optional
import me.proton.core.account.data.repository.AccountRepositoryImpl_Factory
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.accountmanager.dagger.CoreAccountManagerModuleProvides_ProvideSessionManagerFactory
import me.proton.core.accountmanager.data.AccountManagerImpl_Factory
import me.proton.core.accountmanager.data.SessionListenerImpl_Factory
import me.proton.core.accountmanager.data.SessionProviderImpl_Factory
import me.proton.core.accountmanager.domain.SessionManager
import me.proton.core.accountrecovery.data.repository.AccountRecoveryRepositoryImpl_Factory
import me.proton.core.auth.data.repository.AuthRepositoryImpl_Factory
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.auth.domain.usecase.sso.GetEncryptedSecret
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideCryptoContextFactory
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideKeyStoreCryptoFactory
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideSrpCryptoFactory
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.humanverification.data.HumanVerificationListenerImpl_Factory
import me.proton.core.humanverification.data.HumanVerificationProviderImpl_Factory
import me.proton.core.humanverification.data.repository.HumanVerificationRepositoryImpl_Factory
import me.proton.core.key.data.repository.KeySaltRepositoryImpl_Factory
import me.proton.core.key.data.repository.PrivateKeyRepositoryImpl_Factory
import me.proton.core.network.data.ApiManagerFactory
import me.proton.core.network.data.ApiProvider_Factory
import me.proton.core.network.data.ProtonCookieStore
import me.proton.core.network.data.client.ClientIdProviderImpl_Factory
import me.proton.core.network.data.client.ClientVersionValidatorImpl_Factory
import me.proton.core.network.domain.deviceverification.DeviceVerificationListener
import me.proton.core.network.domain.deviceverification.DeviceVerificationMethods
import me.proton.core.network.domain.deviceverification.DeviceVerificationProvider
import me.proton.core.network.domain.scopes.MissingScopeListener
import me.proton.core.network.domain.scopes.MissingScopeResult
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import me.proton.core.user.data.UserAddressKeySecretProvider_Factory
import me.proton.core.user.data.UserManagerImpl_Factory
import me.proton.core.user.data.repository.UserAddressRemoteDataSourceImpl_Factory
import me.proton.core.user.data.repository.UserAddressRepositoryImpl_Factory
import me.proton.core.user.data.repository.UserLocalDataSourceImpl_Factory
import me.proton.core.user.data.repository.UserRemoteDataSourceImpl_Factory
import me.proton.core.user.data.repository.UserRepositoryImpl_Factory
import me.proton.core.user.data.usecase.GenerateSignedKeyList_Factory
import me.proton.core.util.kotlin.DefaultCoroutineScopeProvider
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import proton.android.authenticator.app.configs.AuthenticatorAppConfig_Factory
import proton.android.authenticator.business.shared.accounts.db.AppDatabase
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorApiClient_Factory
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorNetworkConfig_Factory
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideCertificatePins$shared_releaseFactory` as CertificatePins
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideExtraHeaderProvider$shared_releaseFactory` as ExtraHeaders
import proton.android.authenticator.business.shared.infrastructure.network.di.`BusinessSharedNetworkModule_Companion_ProvideProtonApiUrl$shared_releaseFactory` as ProtonApiUrl
import stubs.apiserver.ApiServer
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The account library's accounts, sessions, users and keys as the app's graph joins them (through the committed
 * factories), on the app database (in memory) and the API stand-in at [server].
 */
class AccountGraph(val server: ApiServer) : AutoCloseable {

    /**
     * The test application's context, used by Room, the cookie store and the repositories.
     */
    val context: Context = ApplicationProvider.getApplicationContext()
    val product = Product.Authenticator
    /**
     * One scope provider, shared by the user, address and key salt repositories and the account
     * manager.
     */
    val scopeProvider = DefaultCoroutineScopeProvider(DefaultDispatcherProvider())

    /**
     * Runs before every val below. The keystore provider must be installed before keyStoreCrypto
     * is made, and the environment properties must be set before apiProvider builds the static
     * environment configuration. close clears both properties again.
     */
    init {
        AndroidKeyStoreProvider.install()
        System.setProperty("environment.baseUrl", server.baseUrl())
        System.setProperty("environment.useDefaultPins", "false")
    }

    /**
     * In memory: each graph starts with an empty database, and everything is lost on close.
     */
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    val keyStoreCrypto = CoreCryptoModule_ProvideKeyStoreCryptoFactory.provideKeyStoreCrypto()
    /**
     * Pairs the keystore crypto with SRP crypto. The user local source, the secret provider and
     * the user manager all share this one context.
     */
    val cryptoContext = CoreCryptoModule_ProvideCryptoContextFactory.provideCryptoContext(
        keyStoreCrypto,
        CoreCryptoModule_ProvideSrpCryptoFactory.provideSrpCrypto(DefaultDispatcherProvider())
    )

    /**
     * The same account repository feeds the session provider, the account manager and the session
     * manager.
     */
    val accountRepository = AccountRepositoryImpl_Factory.newInstance(product, db, keyStoreCrypto)

    /** The verifications the API asks for (a test answers them through the verification screen's view model). */
    val humanVerificationRepository = HumanVerificationRepositoryImpl_Factory.newInstance(db, keyStoreCrypto)
    /**
     * The provider and the listener both work on the same humanVerificationRepository instance.
     */
    val humanVerificationProvider = HumanVerificationProviderImpl_Factory.newInstance(humanVerificationRepository)
    val humanVerificationListener = HumanVerificationListenerImpl_Factory.newInstance(humanVerificationRepository)
    val sessionProvider = SessionProviderImpl_Factory.newInstance(accountRepository)
    /**
     * lateinit because the session manager needs accountManager, which is built near the end; the
     * second init block assigns it.
     */
    private lateinit var sessionManager: SessionManager
    /**
     * Lazy defers reading sessionManager to the listener's first use. A use before the second init
     * block would throw UninitializedPropertyAccessException.
     */
    private val sessionListener = SessionListenerImpl_Factory.newInstance(Lazy { sessionManager })

    /**
     * The API stack is built from the app's own config, client, extra headers and certificate
     * pins. The config is made from the environment configuration, and the base URL is read back
     * from that config.
     */
    val apiProvider = run {
        val environment = StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory
            .provideStaticEnvironmentConfiguration(StaticEnvironmentConfigModule())
        val config = AuthenticatorNetworkConfig_Factory.newInstance(AuthenticatorAppConfig_Factory.newInstance(), environment)
        val baseUrl = ProtonApiUrl.`provideProtonApiUrl$shared_release`(config)
        // One cookie store serves both the client id provider and the API manager factory.
        val cookieStore = ProtonCookieStore(context)
        val factory = ApiManagerFactory(
            baseUrl = baseUrl,
            apiClient = AuthenticatorApiClient_Factory.newInstance(config),
            clientIdProvider = ClientIdProviderImpl_Factory.newInstance(baseUrl, cookieStore),
            cookieStore = cookieStore,
            sessionProvider = sessionProvider,
            sessionListener = sessionListener,
            humanVerificationProvider = humanVerificationProvider,
            humanVerificationListener = humanVerificationListener,
            deviceVerificationProvider = NoVerification,
            deviceVerificationListener = NoVerification,
            missingScopeListener = NoVerification,
            extraHeaderProvider = ExtraHeaders.`provideExtraHeaderProvider$shared_release`(config),
            clientVersionValidator = ClientVersionValidatorImpl_Factory.newInstance(),
            certificatePins = CertificatePins.`provideCertificatePins$shared_release`(config)
        )
        // The API provider shares sessionProvider with the factory above.
        ApiProvider_Factory.newInstance(factory, sessionProvider, DefaultDispatcherProvider())
    }

    /**
     * ValidateServerProof takes no arguments, so a new one is made for each consumer.
     */
    val authRepository = AuthRepositoryImpl_Factory.newInstance(apiProvider, context, product, ValidateServerProof())
    private val userLocalDataSource = UserLocalDataSourceImpl_Factory.newInstance(cryptoContext, db)
    /**
     * The repository and its remote source share one userLocalDataSource.
     */
    val userRepository = UserRepositoryImpl_Factory.newInstance(
        apiProvider, context, product, ValidateServerProof(), scopeProvider, userLocalDataSource,
        UserRemoteDataSourceImpl_Factory.newInstance(apiProvider, userLocalDataSource)
    )
    /**
     * One secret provider serves both the address repository and the user manager.
     */
    private val secretProvider = UserAddressKeySecretProvider_Factory.newInstance(userRepository, cryptoContext)
    val userAddressRepository = UserAddressRepositoryImpl_Factory.newInstance(
        db, userRepository, UserAddressRemoteDataSourceImpl_Factory.newInstance(apiProvider, userLocalDataSource),
        secretProvider, cryptoContext, scopeProvider
    )
    /**
     * userRepository fills two of the manager's parameters, and Optional.empty() leaves one
     * optional dependency unset.
     */
    val userManager = UserManagerImpl_Factory.newInstance(
        userRepository,
        userAddressRepository,
        userRepository,
        KeySaltRepositoryImpl_Factory.newInstance(db, apiProvider, scopeProvider),
        PrivateKeyRepositoryImpl_Factory.newInstance(apiProvider, ValidateServerProof()),
        AccountRecoveryRepositoryImpl_Factory.newInstance(apiProvider, ValidateServerProof()),
        secretProvider,
        cryptoContext,
        GenerateSignedKeyList_Factory.newInstance(cryptoContext),
        Optional.empty(),
        GetEncryptedSecret(cryptoContext)
    )
    /**
     * Takes the same sessionListener that the API stack reports session events to.
     */
    val accountManager = AccountManagerImpl_Factory.newInstance(
        product, scopeProvider, accountRepository, authRepository, userManager, sessionListener
    )

    /**
     * Runs after every val above, so accountManager exists. From this point the lazy
     * sessionManager inside sessionListener can be read.
     */
    init {
        sessionManager = CoreAccountManagerModuleProvides_ProvideSessionManagerFactory.provideSessionManager(
            sessionListener, sessionProvider, authRepository, accountRepository, accountManager
        )
    }

    /** Signs [name] in as sign-in would: a new account of the stand-in, its session kept as a ready account. */
    suspend fun signIn(name: String, refreshToken: String? = null): Pair<UserId, ApiServer.Session> {
        val serverAccount = server.createAccount(name)
        val serverSession = server.createSession(serverAccount.userId)
        // The server's ids are wrapped as the account library's UserId and SessionId, so both
        // sides name the same user and session.
        val userId = UserId(serverAccount.userId)
        val sessionId = SessionId(serverSession.uid)
        // The account is stored already Ready and Authenticated, with no email and no scopes,
        // skipping the sign-in flow. A given refreshToken replaces the server session's own.
        accountManager.addAccount(
            Account(userId, name, null, AccountState.Ready, sessionId, SessionState.Authenticated),
            Session.Authenticated(
                userId, sessionId, serverSession.accessToken(), refreshToken ?: serverSession.refreshToken(), emptyList()
            )
        )
        // Returns the server session as well, so a test can reach it from the server side.
        return userId to serverSession
    }

    /**
     * Closes the database, then the server, then clears the two properties set in init, so a later
     * graph starts without them.
     */
    override fun close() {
        db.close()
        server.close()
        System.clearProperty("environment.baseUrl")
        System.clearProperty("environment.useDefaultPins")
    }

    /**
     * Answers device verification and missing-scope requests for the API stack. It never has a
     * solved challenge, storing one does nothing, and every request fails.
     */
    private object NoVerification : DeviceVerificationProvider, DeviceVerificationListener, MissingScopeListener {
        override suspend fun getSolvedChallenge(sessionId: SessionId?): String? = null
        override suspend fun setSolvedChallenge(sessionId: SessionId?, solved: String) = Unit
        override suspend fun onDeviceVerification(sessionId: SessionId?, methods: DeviceVerificationMethods) =
            DeviceVerificationListener.VerificationResult.Failure
        override suspend fun onMissingScope(userId: UserId, missingScopes: List<String>) = MissingScopeResult.Failure
    }
}
