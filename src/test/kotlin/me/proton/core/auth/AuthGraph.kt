/*
 * Assembles the sign-in side of the app by hand on an AccountGraph. This covers feature flags,
 * observability, telemetry and user settings, then password, second-factor, two-pass and single
 * sign-on login, device secrets and the account switcher. Shared pieces such as the work manager,
 * the observability manager, post-login setup and the device repositories are built once per graph
 * and passed to every view model. Each view model function returns a new instance. The file also
 * seeds server users with a primary user key and one address whose key passphrase is a token
 * encrypted to that user key.
 */
package me.proton.core.auth

import androidx.lifecycle.SavedStateHandle
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.Base64
import java.util.Optional
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.accountmanager.presentation.viewmodel.AccountSwitcherViewModel_Factory
import me.proton.core.auth.data.feature.IsFido2EnabledImpl_Factory
import me.proton.core.auth.data.feature.IsSsoEnabledImpl_Factory
import me.proton.core.auth.data.repository.AuthDeviceLocalDataSourceImpl_Factory
import me.proton.core.auth.data.repository.AuthDeviceRemoteDataSourceImpl_Factory
import me.proton.core.auth.data.repository.AuthDeviceRepositoryImpl_Factory
import me.proton.core.auth.data.repository.DeviceSecretRepositoryImpl_Factory
import me.proton.core.auth.domain.usecase.CreateLoginSession_Factory
import me.proton.core.auth.domain.usecase.CreateLoginSsoSession_Factory
import me.proton.core.auth.domain.usecase.GetAuthInfoSso
import me.proton.core.auth.domain.usecase.PerformLogin
import me.proton.core.auth.domain.usecase.PerformLoginSso
import me.proton.core.auth.domain.usecase.PerformSecondFactor
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.auth.domain.usecase.PostLoginSsoAccountSetup
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.auth.domain.usecase.sso.ActivateAuthDevice
import me.proton.core.auth.domain.usecase.sso.AssociateAuthDevice
import me.proton.core.auth.domain.usecase.sso.CheckOtherDevices
import me.proton.core.auth.domain.usecase.sso.CreateAuthDevice
import me.proton.core.auth.domain.usecase.sso.GetEncryptedSecret
import me.proton.core.auth.presentation.DefaultUserCheck_Factory
import me.proton.core.auth.presentation.compose.DeviceSecretViewModel_Factory
import me.proton.core.auth.presentation.compose.sso.BackupPasswordInputViewModel_Factory
import me.proton.core.auth.presentation.viewmodel.LoginSsoViewModel_Factory
import me.proton.core.auth.presentation.viewmodel.LoginViewModel_Factory
import me.proton.core.auth.presentation.viewmodel.SecondFactorViewModel_Factory
import me.proton.core.auth.presentation.viewmodel.TwoPassModeViewModel_Factory
import me.proton.core.challenge.data.ChallengeManagerImpl_Factory
import me.proton.core.challenge.data.repository.ChallengeRepositoryImpl_Factory
import me.proton.core.crypto.common.pgp.PGPCrypto
import me.proton.core.featureflag.data.FeatureFlagManagerImpl_Factory
import me.proton.core.featureflag.data.local.FeatureFlagLocalDataSourceImpl_Factory
import me.proton.core.featureflag.data.remote.FeatureFlagRemoteDataSourceImpl_Factory
import me.proton.core.featureflag.data.remote.worker.FeatureFlagWorkerManagerImpl_Factory
import me.proton.core.featureflag.data.repository.FeatureFlagRepositoryImpl_Factory
import me.proton.core.key.data.repository.PrivateKeyRepositoryImpl_Factory
import me.proton.core.observability.data.IsObservabilityEnabledImpl
import me.proton.core.observability.data.ObservabilityRepositoryImpl
import me.proton.core.observability.data.worker.ObservabilityWorkerManagerImpl_Factory
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.telemetry.data.repository.TelemetryLocalDataSourceImpl_Factory
import me.proton.core.telemetry.data.repository.TelemetryRemoteDataSourceImpl_Factory
import me.proton.core.telemetry.data.repository.TelemetryRepositoryImpl_Factory
import me.proton.core.telemetry.data.usecase.IsTelemetryEnabledImpl_Factory
import me.proton.core.telemetry.data.worker.TelemetryWorkerManagerImpl_Factory
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.user.data.UserAddressKeySecretProvider_Factory
import me.proton.core.user.data.UserAddressManagerImpl_Factory
import me.proton.core.user.data.repository.DomainRepositoryImpl
import me.proton.core.user.data.usecase.GenerateSignedKeyList_Factory
import me.proton.core.usersettings.data.api.UserSettingsRemoteDataSourceImpl_Factory
import me.proton.core.usersettings.data.db.UserSettingsLocalDataSourceImpl_Factory
import me.proton.core.usersettings.data.repository.OrganizationRepositoryImpl_Factory
import me.proton.core.usersettings.data.repository.UserSettingsRepositoryImpl_Factory
import me.proton.core.usersettings.domain.usecase.GetUserSettings
import stubs.apiserver.ApiServer

/**
 * Sign-in as the app's graph joins it (the committed factories where there are some), on the account graph: the API
 * stand-in, the app database in memory, and the users of [AccountGraph].
 */
class AuthGraph(server: ApiServer, val requiredAccountType: AccountType = AccountType.External) : AutoCloseable {

    /**
     * The graph owns its account graph, and close() passes straight through to it.
     */
    val accounts = AccountGraph(server)
    val server get() = accounts.server
    private val context = accounts.context
    private val scope = accounts.scopeProvider
    /**
     * The test WorkManager has to be initialised before getInstance. Without that, getInstance
     * throws, since no WorkManager is configured in a Robolectric test.
     */
    private val workManager = run {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        androidx.work.WorkManager.getInstance(context)
    }

    /**
     * lateinit breaks a cycle: the observability manager needs feature flags, and the feature flag
     * repository needs the observability manager. The lambda below reads this field only when
     * invoked, which must be after init has assigned it, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var featureFlags: me.proton.core.featureflag.domain.FeatureFlagManager
    val observabilityManager = ObservabilityManager(
        IsObservabilityEnabledImpl { featureFlags },
        ObservabilityRepositoryImpl(),
        scope,
        ObservabilityWorkerManagerImpl_Factory.newInstance(workManager)
    )

    /**
     * Initialisers and init blocks run in declaration order, so observabilityManager already
     * exists when it is passed in here.
     */
    init {
        featureFlags = FeatureFlagManagerImpl_Factory.newInstance(
            FeatureFlagRepositoryImpl_Factory.newInstance(
                FeatureFlagLocalDataSourceImpl_Factory.newInstance(accounts.db),
                FeatureFlagRemoteDataSourceImpl_Factory.newInstance(accounts.apiProvider, Optional.empty()),
                FeatureFlagWorkerManagerImpl_Factory.newInstance(context, workManager),
                observabilityManager,
                scope
            )
        )
    }

    /**
     * Built after feature flags and before telemetry. Telemetry's enabled check reads user
     * settings, and the recovery graph reuses this repository.
     */
    val userSettingsRepository = UserSettingsRepositoryImpl_Factory.newInstance(
        UserSettingsLocalDataSourceImpl_Factory.newInstance(accounts.db),
        UserSettingsRemoteDataSourceImpl_Factory.newInstance(accounts.apiProvider, accounts.userRepository),
        ValidateServerProof(),
        workManager,
        scope
    )

    val telemetryManager = TelemetryManager(
        IsTelemetryEnabledImpl_Factory.newInstance(GetUserSettings(userSettingsRepository)),
        TelemetryRepositoryImpl_Factory.newInstance(
            TelemetryLocalDataSourceImpl_Factory.newInstance(accounts.db),
            TelemetryRemoteDataSourceImpl_Factory.newInstance(accounts.apiProvider)
        ),
        scope,
        TelemetryWorkerManagerImpl_Factory.newInstance(workManager)
    )

    /**
     * The challenge manager keeps its data in the app database and is used only by password login.
     */
    private val challengeManager = ChallengeManagerImpl_Factory.newInstance(ChallengeRepositoryImpl_Factory.newInstance(accounts.db))
    private val performLogin = PerformLogin(accounts.authRepository, accounts.cryptoContext, challengeManager)
    /**
     * Public so tests can create a login session without going through the view model.
     */
    val createLoginSession = CreateLoginSession_Factory.newInstance(accounts.accountManager, performLogin)

    /**
     * The address manager reads user keys through the secret provider and builds signed key lists
     * with the same crypto context as the rest of the graph.
     */
    private val userAddressManager = UserAddressManagerImpl_Factory.newInstance(
        accounts.userRepository,
        accounts.userAddressRepository,
        PrivateKeyRepositoryImpl_Factory.newInstance(accounts.apiProvider, ValidateServerProof()),
        UserAddressKeySecretProvider_Factory.newInstance(accounts.userRepository, accounts.cryptoContext),
        GenerateSignedKeyList_Factory.newInstance(accounts.cryptoContext),
        Optional.empty()
    )

    /**
     * One shared setup finishes password, second-factor and two-pass logins, so each ends on the
     * same account manager and user manager.
     */
    val postLoginAccountSetup = PostLoginAccountSetup(
        accounts.accountManager,
        accounts.userManager,
        userAddressManager,
        DomainRepositoryImpl(accounts.apiProvider),
        accounts.keyStoreCrypto,
        accounts.sessionProvider,
        DefaultUserCheck_Factory.newInstance(context, accounts.accountManager, accounts.userManager)
    )

    /**
     * requiredAccountType comes from the constructor and defaults to External, so a graph can be
     * built to ask for another account type.
     */
    fun loginViewModel() = LoginViewModel_Factory.newInstance(
        requiredAccountType,
        SavedStateHandle(),
        accounts.accountManager,
        createLoginSession,
        accounts.keyStoreCrypto,
        postLoginAccountSetup,
        IsSsoEnabledImpl_Factory.newInstance(context, featureFlags),
        observabilityManager,
        telemetryManager
    )

    /**
     * The account manager is passed twice because the generated factory takes it for two separate
     * parameters.
     */
    fun secondFactorViewModel() = SecondFactorViewModel_Factory.newInstance(
        accounts.accountManager,
        PerformSecondFactor(accounts.authRepository),
        postLoginAccountSetup,
        accounts.sessionProvider,
        accounts.accountManager,
        IsFido2EnabledImpl_Factory.newInstance(context, featureFlags, Optional.empty()),
        observabilityManager
    )

    fun twoPassModeViewModel() =
        TwoPassModeViewModel_Factory.newInstance(accounts.accountManager, accounts.keyStoreCrypto, postLoginAccountSetup)

    /**
     * The device repository and device secret repository are each built once, and the same
     * instances go to device secret, backup password and activation. Their state is therefore
     * shared across those flows.
     */
    private val authDeviceRepository = AuthDeviceRepositoryImpl_Factory.newInstance(
        AuthDeviceLocalDataSourceImpl_Factory.newInstance(accounts.db),
        AuthDeviceRemoteDataSourceImpl_Factory.newInstance(accounts.apiProvider, accounts.cryptoContext),
        scope,
        workManager
    )
    private val deviceSecretRepository = DeviceSecretRepositoryImpl_Factory.newInstance(accounts.db)
    private val activateAuthDevice =
        ActivateAuthDevice(authDeviceRepository, GetEncryptedSecret(accounts.cryptoContext), accounts.cryptoContext)
    /**
     * Single sign-on setup takes no address manager or key store, unlike the password login setup
     * above.
     */
    private val postLoginSsoAccountSetup = PostLoginSsoAccountSetup(
        accounts.accountManager, accounts.userManager, accounts.sessionProvider,
        DefaultUserCheck_Factory.newInstance(context, accounts.accountManager, accounts.userManager)
    )

    fun loginSsoViewModel() = LoginSsoViewModel_Factory.newInstance(
        requiredAccountType,
        GetAuthInfoSso(accounts.authRepository),
        CreateLoginSsoSession_Factory.newInstance(accounts.accountManager, PerformLoginSso(accounts.authRepository)),
        postLoginSsoAccountSetup,
        observabilityManager
    )

    /**
     * The caller supplies the saved-state handle, since it carries this view model's arguments.
     */
    fun deviceSecretViewModel(handle: SavedStateHandle) = DeviceSecretViewModel_Factory.newInstance(
        handle,
        accounts.accountManager,
        accounts.userManager,
        accounts.userRepository,
        CreateAuthDevice(authDeviceRepository, deviceSecretRepository, accounts.userRepository, accounts.cryptoContext),
        CheckOtherDevices(authDeviceRepository, OrganizationRepositoryImpl_Factory.newInstance(accounts.db, accounts.apiProvider, scope)),
        AssociateAuthDevice(authDeviceRepository, accounts.cryptoContext),
        activateAuthDevice,
        postLoginSsoAccountSetup,
        deviceSecretRepository,
        authDeviceRepository,
        observabilityManager
    )

    /**
     * Shares activateAuthDevice and both device repositories with the device secret view model.
     */
    fun backupPasswordInputViewModel(handle: SavedStateHandle) = BackupPasswordInputViewModel_Factory.newInstance(
        handle, context, activateAuthDevice, accounts.userManager, accounts.userRepository, deviceSecretRepository,
        authDeviceRepository, observabilityManager
    )

    fun accountSwitcherViewModel() = AccountSwitcherViewModel_Factory.newInstance(accounts.accountManager, accounts.userManager)

    /**
     * keyPassword defaults to the password, and requireNotNull throws IllegalArgumentException
     * when both are null. A single sign-on user, created with a null password, therefore needs an
     * explicit key password.
     */
    fun seedUser(name: String, password: String?, keyPassword: String = requireNotNull(password)): String =
        server.seedUser(accounts.cryptoContext.pgpCrypto, name, password, keyPassword)

    override fun close() = accounts.close()
}

/**
 * A user of the stand-in named [name] with [password] (none: single sign-on): its primary key locked with the
 * passphrase of the password (or of [keyPassword]: the second or backup password), and an address with a key.
 */
fun ApiServer.seedUser(pgp: PGPCrypto, name: String, password: String?, keyPassword: String = requireNotNull(password)): String {
    // Returns the server's user id. With a null password no login password is set, but the key is
    // still locked with keyPassword.
    val userId = createAccount(name).userId
    password?.let { auth().setPassword(userId, it) }
    // A fresh 16-byte salt is Base64-encoded and stored beside the key, so unlocking can derive
    // the same passphrase again.
    val salt = Base64.getEncoder().encodeToString(pgp.generateRandomBytes(16))
    // For example, seedUser(pgp, "ivan", "ivan's password") locks the key with the passphrase
    // derived from "ivan's password" and this salt.
    val userKey = pgp.generateNewPrivateKey(name, pgp.getPassphrase(keyPassword.toByteArray(), salt))
    users().addUserKey(userId, "key-$name", userKey, salt, true)
    users().addAddress(userId, "$name@authenticator.test")
    // The address key is locked with token bytes built from the name. The token is stored
    // encrypted to the user key, so the address key opens only after the user key does.
    val token = "token of $name".toByteArray()
    // Appended into the JSON of the user's only address; single() fails if addAddress did not
    // leave exactly one.
    users().user(userId).addresses.single().getJSONArray("Keys").put(
        org.json.JSONObject().put("ID", "address-key-$name").put("Primary", 1).put("Flags", 3)
            .put("PrivateKey", pgp.generateNewPrivateKey("$name@authenticator.test", token))
            .put("Token", pgp.encryptData(token, pgp.getPublicKey(userKey)))
    )
    return userId
}
