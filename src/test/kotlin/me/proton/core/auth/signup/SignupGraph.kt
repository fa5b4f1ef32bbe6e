/*
 * Builds the sign-up and human-verification objects by hand on top of an AccountGraph, which
 * supplies the server, the database, the API provider, the crypto and the account and user
 * managers. Kotlin runs property initialisers and init blocks in order of declaration. So the test
 * WorkManager exists before the managers that take it, and the verification URL property is set
 * before anything below is built. close clears that property. Observability and telemetry are
 * switched off through their enabled checks. solveVerifications listens on the same
 * humanVerificationManager that every hv3ViewModel gets, and answers each request by fetching and
 * submitting the server's verification page over HTTP.
 */
package me.proton.core.auth.signup

import androidx.lifecycle.SavedStateHandle
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import java.net.HttpURLConnection
import java.net.URL
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.auth.data.repository.SignupRepositoryImpl
import me.proton.core.auth.domain.usecase.AccountAvailability_Factory
import me.proton.core.auth.domain.usecase.GetPrimaryUser
import me.proton.core.auth.domain.usecase.PerformLogin
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.auth.domain.usecase.SetupPrimaryKeys
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.auth.domain.usecase.signup.PerformCreateExternalEmailUser
import me.proton.core.auth.domain.usecase.signup.PerformCreateUser
import me.proton.core.auth.domain.usecase.signup.SetCreateAccountSuccess
import me.proton.core.auth.domain.usecase.signup.SignupChallengeConfig
import me.proton.core.auth.presentation.DefaultUserCheck_Factory
import me.proton.core.auth.presentation.viewmodel.signup.SignupViewModel_Factory
import me.proton.core.challenge.data.ChallengeManagerImpl_Factory
import me.proton.core.challenge.data.repository.ChallengeRepositoryImpl_Factory
import me.proton.core.domain.entity.UserId
import me.proton.core.humanverification.data.HumanVerificationManagerImpl_Factory
import me.proton.core.humanverification.domain.HumanVerificationExternalInputImpl_Factory
import me.proton.core.humanverification.presentation.viewmodel.hv3.HV3ViewModel_Factory
import me.proton.core.network.domain.NetworkPrefs
import me.proton.core.network.domain.humanverification.HumanVerificationState
import me.proton.core.observability.data.ObservabilityRepositoryImpl
import me.proton.core.observability.data.worker.ObservabilityWorkerManagerImpl_Factory
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.usecase.IsObservabilityEnabled
import me.proton.core.payment.presentation.PaymentsOrchestrator_Factory
import me.proton.core.plan.domain.usecase.CanUpgrade
import me.proton.core.plan.domain.usecase.CanUpgrade_Factory
import me.proton.core.plan.domain.usecase.GetDynamicPlans_Factory
import me.proton.core.plan.data.PlanIconsEndpointProviderImpl_Factory
import me.proton.core.plan.data.repository.PlansRepositoryImpl_Factory
import me.proton.core.plan.data.usecase.GetSessionUserIdForPaymentApi_Factory
import me.proton.core.payment.data.repository.PaymentsRepositoryImpl
import me.proton.core.payment.domain.features.IsPaymentsV5Enabled
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders
import me.proton.core.domain.entity.AppStore
import okhttp3.HttpUrl.Companion.toHttpUrl
import me.proton.core.plan.presentation.PlansOrchestrator
import me.proton.core.telemetry.data.repository.TelemetryLocalDataSourceImpl_Factory
import me.proton.core.telemetry.data.repository.TelemetryRemoteDataSourceImpl_Factory
import me.proton.core.telemetry.data.repository.TelemetryRepositoryImpl_Factory
import me.proton.core.telemetry.data.worker.TelemetryWorkerManagerImpl_Factory
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.usecase.IsTelemetryEnabled
import me.proton.core.user.data.UserAddressKeySecretProvider_Factory
import me.proton.core.user.data.UserAddressManagerImpl_Factory
import me.proton.core.user.data.repository.DomainRepositoryImpl_Factory
import me.proton.core.key.data.repository.PrivateKeyRepositoryImpl_Factory
import me.proton.core.user.data.usecase.GenerateSignedKeyList_Factory
import me.proton.core.usersettings.data.db.UserSettingsLocalDataSourceImpl_Factory
import me.proton.core.usersettings.data.api.UserSettingsRemoteDataSourceImpl_Factory
import me.proton.core.usersettings.data.repository.UserSettingsRepositoryImpl_Factory
import me.proton.core.usersettings.domain.usecase.GetUserSettings
import org.robolectric.shadows.ShadowLooper
import stubs.apiserver.ApiServer

/**
 * Sign-up and human verification as the app's graph joins them (the committed factories where there are some), on the
 * account graph: the API stand-in, the app database in memory. [solveVerifications] plays the user on the verification
 * page of the stand-in.
 */
class SignupGraph(server: ApiServer = ApiServer.start(0)) : AutoCloseable {

    /**
     * close delegates here, so everything this graph builds from accounts is released with it.
     */
    val accounts = AccountGraph(server)
    val server get() = accounts.server
    private val context = accounts.context
    private val scope = accounts.scopeProvider
    /**
     * The test WorkManager is set up on the context first, so getInstance returns that instance;
     * WorkManagerTestInitHelper runs work on a synchronous executor by default.
     */
    private val workManager: WorkManager = run {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        WorkManager.getInstance(context)
    }

    init {
        // server.baseUrl() is joined to paths by plain concatenation here and in http, so it must
        // end with a slash for "hv" to become a path segment.
        System.setProperty("environment.hv3Url", server.baseUrl() + "hv")
    }

    /**
     * The enabled check always answers false, so observability is off.
     */
    val observabilityManager = ObservabilityManager(
        object : IsObservabilityEnabled { override suspend fun invoke() = false },
        ObservabilityRepositoryImpl(),
        scope,
        ObservabilityWorkerManagerImpl_Factory.newInstance(workManager)
    )
    /**
     * The enabled check answers false for every user id, including null.
     */
    val telemetryManager = TelemetryManager(
        object : IsTelemetryEnabled { override suspend fun invoke(userId: UserId?) = false },
        TelemetryRepositoryImpl_Factory.newInstance(
            TelemetryLocalDataSourceImpl_Factory.newInstance(accounts.db),
            TelemetryRemoteDataSourceImpl_Factory.newInstance(accounts.apiProvider)
        ),
        scope,
        TelemetryWorkerManagerImpl_Factory.newInstance(workManager)
    )
    /**
     * A single manager is used for the whole graph. Results that HV3 view models report therefore
     * reach the same listener and repository that solveVerifications watches.
     */
    val humanVerificationManager = HumanVerificationManagerImpl_Factory.newInstance(
        accounts.humanVerificationProvider, accounts.humanVerificationListener, accounts.humanVerificationRepository,
        observabilityManager
    )
    private val getUserSettings = GetUserSettings(
        UserSettingsRepositoryImpl_Factory.newInstance(
            UserSettingsLocalDataSourceImpl_Factory.newInstance(accounts.db),
            UserSettingsRemoteDataSourceImpl_Factory.newInstance(accounts.apiProvider, accounts.userRepository),
            ValidateServerProof(),
            workManager,
            scope
        )
    )

    /**
     * Each call builds a new view model; nothing is cached between calls.
     */
    fun hv3ViewModel() = HV3ViewModel_Factory.newInstance(
        humanVerificationManager, observabilityManager, accounts.accountRepository, getUserSettings,
        NetworkPrefs(context), accounts.product, telemetryManager
    )

    val signupRepository = SignupRepositoryImpl(accounts.apiProvider, context, accounts.product)
    val accountAvailability = AccountAvailability_Factory.newInstance(
        accounts.userRepository,
        DomainRepositoryImpl_Factory.newInstance(accounts.apiProvider),
        GetPrimaryUser(accounts.accountManager, accounts.userManager)
    )
    /**
     * This challenge manager is passed both to PerformLogin and to the sign-up view model, so both
     * work on the same stored challenge data.
     */
    private val challengeManager = ChallengeManagerImpl_Factory.newInstance(ChallengeRepositoryImpl_Factory.newInstance(accounts.db))
    val performCreateUser = PerformCreateUser(signupRepository, accounts.cryptoContext)

    /**
     * SetCreateAccountSuccess calls this once an account is created. The user address manager gets
     * Optional.empty() for its optional dependency.
     */
    private val postLoginAccountSetup = PostLoginAccountSetup(
        accounts.accountManager,
        accounts.userManager,
        UserAddressManagerImpl_Factory.newInstance(
            accounts.userRepository,
            accounts.userAddressRepository,
            PrivateKeyRepositoryImpl_Factory.newInstance(accounts.apiProvider, ValidateServerProof()),
            UserAddressKeySecretProvider_Factory.newInstance(accounts.userRepository, accounts.cryptoContext),
            GenerateSignedKeyList_Factory.newInstance(accounts.cryptoContext),
            Optional.empty()
        ),
        DomainRepositoryImpl_Factory.newInstance(accounts.apiProvider),
        accounts.keyStoreCrypto,
        accounts.sessionProvider,
        DefaultUserCheck_Factory.newInstance(context, accounts.accountManager, accounts.userManager)
    )

    /** Whether sign-up offers paid plans: not here (the app's flag off). */
    private fun canUpgrade(): CanUpgrade {
        // The payments v5 check answers true for every user, and both the plans and the payments
        // repositories use it.
        val v5 = object : IsPaymentsV5Enabled {
            override fun invoke(userId: UserId?) = true
        }
        val sessionUserId = GetSessionUserIdForPaymentApi_Factory.newInstance(accounts.userManager)
        // Plan icons are requested from the server's base URL.
        val icons = PlanIconsEndpointProviderImpl_Factory.newInstance(accounts.server.baseUrl().toHttpUrl(), NetworkPrefs(context))
        val plans = PlansRepositoryImpl_Factory.newInstance(accounts.apiProvider, icons, sessionUserId, accounts.userManager, v5)
        val providers = GetAvailablePaymentProviders(PaymentsRepositoryImpl(accounts.apiProvider, sessionUserId, v5), AppStore.GooglePlay, Optional.empty())
        // GooglePlay is passed as the store both to GetDynamicPlans and to
        // GetAvailablePaymentProviders.
        return CanUpgrade_Factory.newInstance(false, GetDynamicPlans_Factory.newInstance(plans, AppStore.GooglePlay), providers, Optional.empty())
    }

    /**
     * Each call builds a new sign-up view model with an empty SavedStateHandle, so no earlier
     * sign-up state is restored.
     */
    fun signupViewModel() = SignupViewModel_Factory.newInstance(
        HumanVerificationExternalInputImpl_Factory.newInstance(),
        performCreateUser,
        PerformCreateExternalEmailUser(signupRepository, accounts.cryptoContext),
        SetCreateAccountSuccess(
            accounts.accountManager,
            SetupPrimaryKeys(accounts.authRepository, accounts.userManager, accounts.cryptoContext),
            postLoginAccountSetup
        ),
        accounts.keyStoreCrypto,
        PlansOrchestrator(false),
        PaymentsOrchestrator_Factory.newInstance(),
        PerformLogin(accounts.authRepository, accounts.cryptoContext, challengeManager),
        challengeManager,
        SignupChallengeConfig(),
        observabilityManager,
        canUpgrade(),
        telemetryManager,
        SavedStateHandle()
    )

    /** Each verification the API asks for is solved on the stand-in's page (as the user would), its token handed back. */
    fun solveVerifications(scope: CoroutineScope): Job = scope.launch {
        // The collection runs until the returned Job or its scope is cancelled, so the caller must
        // cancel it once sign-up is done. Only HumanVerificationNeeded states are answered.
        humanVerificationManager.onHumanVerificationStateChanged(initialState = true)
            .filter { it.state == HumanVerificationState.HumanVerificationNeeded }
            .collect { details ->
                val page = requireNotNull(details.verificationToken).let { solvePage(it) }
                // Takes the text inside the answered page's token paragraph. For example, "<p
                // id='token'>abc</p>" gives "abc" with the type "captcha". With no match, both the
                // token and the type are passed as null.
                val token = Regex("<p id='token'>([^<]+)</p>").find(page)?.groupValues?.get(1)
                // clientId links the result to the request that asked for it.
                hv3ViewModel().onHumanVerificationResult(details.clientId, token?.let { "captcha" }, token)
            }
    }

    /** The page for the challenge [challenge]: its form sent with the box ticked; the page that answers. */
    fun solvePage(challenge: String): String {
        val form = http("GET", "hv?token=$challenge")
        // Throws IllegalStateException, with the page in the message, if the GET response has no
        // field named human.
        check("name='human'" in form) { "No verification form: $form" }
        // The form is sent as application/x-www-form-urlencoded with the challenge token and the
        // ticked box, and the response body is returned.
        return http("POST", "hv/verify", "token=$challenge&human=on")
    }

    private fun http(method: String, path: String, form: String? = null): String {
        // path is appended to the base URL as given, query string included.
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (form != null) {
            // doOutput must be true before the output stream is opened, or HttpURLConnection
            // refuses to write a body.
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Closing the stream with use finishes writing the body before the response is read.
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        // inputStream throws IOException for status codes of 400 and above, so a failed request
        // fails the caller; the body is decoded as UTF-8.
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    override fun close() {
        // The property set in init is cleared before the account graph closes.
        System.clearProperty("environment.hv3Url")
        accounts.close()
    }

    companion object {
        const val DOMAIN = "authenticator.test"
        val INTERNAL = AccountType.Internal

        /** The first value of [this] that [predicate] takes, running the main looper (view model work) meanwhile. */
        suspend fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = withTimeout(60_000) {
            // The value is polled instead of collected, because view-model work posted to the main
            // looper only runs when the looper is idled. Each round idles the looper, then delays
            // 10 ms, and withTimeout ends the loop after 60 seconds.
            while (!predicate(value)) {
                ShadowLooper.idleMainLooper()
                delay(10)
            }
            // Returns the value that has just passed the predicate.
            value
        }
    }
}
