/*
 * Signs a second device in from an already signed-in one through a QR code, with two AuthGraph
 * instances sharing one API server as origin and target. The target's SignInViewModel generates a
 * code and shows it as a bitmap; the test decodes the bitmap as a scanner would and passes the
 * text to the origin's SignInIntroViewModel, which pushes a session fork with an encrypted
 * passphrase payload. The target pulls the fork and decrypts the payload, after which its account
 * must be Ready with a key that unlocks. Both view models are assembled by hand from generated
 * factories and constructors, with the main dispatcher swapped for each test.
 */
package me.proton.core.devicemigration

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.AuthGraph
import me.proton.core.auth.domain.usecase.CreateLoginSessionFromFork
import me.proton.core.auth.domain.usecase.ForkSession
import me.proton.core.auth.domain.usecase.fork.DecryptPassphrasePayload
import me.proton.core.auth.domain.usecase.fork.GetEncryptedPassphrasePayload
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.biometric.data.StrongAuthenticatorsResolver
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory
import me.proton.core.devicemigration.dagger.CoreDeviceMigrationViewModelModule
import me.proton.core.devicemigration.dagger.CoreDeviceMigrationViewModelModule_ProvideObserveEdmCodeFactory
import me.proton.core.devicemigration.domain.usecase.DecodeEdmCode_Factory
import me.proton.core.devicemigration.domain.usecase.GenerateEdmCode_Factory
import me.proton.core.devicemigration.domain.usecase.PullEdmSessionFork_Factory
import me.proton.core.devicemigration.domain.usecase.PushEdmSessionFork_Factory
import me.proton.core.devicemigration.presentation.intro.SignInIntroViewModel
import me.proton.core.devicemigration.presentation.intro.SignInIntroViewModel_Factory
import me.proton.core.devicemigration.presentation.qr.QrBitmapGenerator_Factory
import me.proton.core.devicemigration.presentation.signin.SignInViewModel
import me.proton.core.devicemigration.presentation.signin.SignInViewModel_Factory
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.network.presentation.util.ErrorMessageContextImpl_Factory
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.app.configs.AuthenticatorAppConfig_Factory
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorApiClient_Factory
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorNetworkConfig_Factory
import stubs.apiserver.ApiServer

/** Signing a device in from a signed-in one by its QR code, both on the API stand-in, as the committed factories join them. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DeviceMigrationTest {

    private val server = ApiServer.start(0)
    private val origin = AuthGraph(server)
    /**
     * Because both graphs share the server, the fork the origin pushes is the one the target
     * pulls.
     */
    private val target = AuthGraph(server)
    /**
     * The origin's Android context serves both view models.
     */
    private val context = origin.accounts.context

    /**
     * Work the view models dispatch to Main runs at once on the calling thread; resetMain in
     * tearDown undoes the swap.
     */
    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        // The target's database is closed directly, while the origin graph is closed as a whole.
        target.accounts.db.close()
        origin.close()
        Dispatchers.resetMain()
    }

    /**
     * Returns the first emitted value that matches done; if none arrives within 60 seconds,
     * withTimeout throws TimeoutCancellationException and fails the test instead of hanging.
     */
    private suspend fun <T> Flow<T>.await(done: (T) -> Boolean): T = withTimeout(60_000) { first(done) }

    @Test
    fun theCodeOfTheTargetScannedOnTheSignedInOriginSignsTheTargetIn() = runBlocking {
        val userId = UserId(origin.seedUser("alice", "correct horse"))
        // The origin must hold a signed-in session for alice before it can fork one; comparing
        // classes makes an Error state fail the assertion.
        val login = origin.loginViewModel()
        login.startLoginWorkflow("alice", "correct horse")
        assertEquals(LoginState.Success::class, login.state.await { it is LoginState.Success || it is LoginState.Error }::class)

        val signIn = targetViewModel()
        // The Idle state carries the QR bitmap of the code the target generated.
        val shown = signIn.state.await { it is SignInViewModel.State.Idle } as SignInViewModel.State.Idle
        // The origin's view model, for the same user, gets the scanned text; its
        // SignedInSuccessfully state is reached after the fork is pushed.
        val intro = originViewModel(userId)
        intro.onQrScanned(scan(shown.qrCode))
        intro.state.await { it is SignInIntroViewModel.State.SignedInSuccessfully }

        // The target reaches SuccessfullySignedIn on its own account manager, for the same user
        // id.
        val signedIn = signIn.state.await { it is SignInViewModel.State.SuccessfullySignedIn } as SignInViewModel.State.SuccessfullySignedIn
        assertEquals(userId, signedIn.userId)
        assertEquals(AccountState.Ready, target.accounts.accountManager.getAccount(userId).first()!!.state)
        // The user must have exactly one key, and it must unlock with the target's crypto context,
        // which needs the passphrase carried in the payload.
        val key = target.accounts.userManager.getUser(userId).keys.single().privateKey
        assertNotNull(key.unlockOrNull(target.accounts.cryptoContext))
    }

    @Test
    fun aCodeThatIsNotASignInCodeIsRefused() = runBlocking {
        val userId = UserId(origin.seedUser("bob", "secret"))
        val intro = originViewModel(userId)
        // An otpauth URI is readable text but not a sign-in code, so the intro view model must
        // move to Error.
        intro.onQrScanned("otpauth://totp/bob?secret=ABC")
        assertEquals(SignInIntroViewModel.State.Error::class, intro.state.await { it is SignInIntroViewModel.State.Error }::class)
    }

    private fun targetViewModel(): SignInViewModel {
        val accounts = target.accounts
        // The API client is configured from the static environment configuration and the app
        // config; GenerateEdmCode uses it with the target's auth repository and crypto context.
        val environment = StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory
            .provideStaticEnvironmentConfiguration(StaticEnvironmentConfigModule())
        val apiClient = AuthenticatorApiClient_Factory.newInstance(
            AuthenticatorNetworkConfig_Factory.newInstance(AuthenticatorAppConfig_Factory.newInstance(), environment)
        )
        val generate = GenerateEdmCode_Factory.newInstance(apiClient, accounts.authRepository, accounts.cryptoContext)
        // PullEdmSessionFork gets DecryptPassphrasePayload on the target's crypto context, the
        // counterpart of the origin's GetEncryptedPassphrasePayload.
        return SignInViewModel_Factory.newInstance(
            AccountType.External,
            context,
            CreateLoginSessionFromFork(accounts.accountRepository, accounts.accountManager, accounts.userManager),
            target.observabilityManager,
            CoreDeviceMigrationViewModelModule_ProvideObserveEdmCodeFactory.provideObserveEdmCode(CoreDeviceMigrationViewModelModule(), generate),
            target.postLoginAccountSetup,
            PullEdmSessionFork_Factory.newInstance(accounts.authRepository, DecryptPassphrasePayload(accounts.cryptoContext)),
            QrBitmapGenerator_Factory.newInstance(context, DefaultDispatcherProvider())
        )
    }

    private fun originViewModel(userId: UserId): SignInIntroViewModel {
        val accounts = origin.accounts
        // PushEdmSessionFork forks the origin's session and encrypts the passphrase payload from
        // the origin's user repository; the user to fork goes in through a SavedStateHandle under
        // the key userId.
        return SignInIntroViewModel_Factory.newInstance(
            context,
            DecodeEdmCode_Factory.newInstance(accounts.keyStoreCrypto),
            ErrorMessageContextImpl_Factory.newInstance(context),
            origin.observabilityManager,
            accounts.product,
            PushEdmSessionFork_Factory.newInstance(
                ForkSession(accounts.authRepository, accounts.sessionProvider),
                GetEncryptedPassphrasePayload(accounts.userRepository, accounts.cryptoContext)
            ),
            SavedStateHandle(mapOf("userId" to userId.id)),
            StrongAuthenticatorsResolver()
        )
    }

    /** The text of the QR code in [bitmap], read as a camera would. */
    private fun scan(bitmap: Bitmap): String {
        // getPixels fills the array row by row with a stride of the bitmap width, one ARGB int per
        // pixel; a 300 by 300 bitmap gives 90,000 ints.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // HybridBinarizer turns luminance into black and white for QRCodeReader; decode throws
        // when no code is found, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
