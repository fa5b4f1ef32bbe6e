package proton.android.authenticator.app

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import me.proton.core.auth.seedUser
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideCryptoContextFactory
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideKeyStoreCryptoFactory
import me.proton.core.crypto.dagger.CoreCryptoModule_ProvideSrpCryptoFactory
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.apiserver.ApiServer
import stubs.keystore.AndroidKeyStoreProvider

/** The app as the host makes it, on the stand-ins (up before App is made), for the *StartTest classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowConnectedConnectivityManager::class])
abstract class StartedApp {

    protected val app: App = ApplicationProvider.getApplicationContext()

    /** Waits for [block] to answer, running meanwhile what the app posts to the main thread. */
    protected fun <T : Any> waitFor(block: () -> T?): T {
        // Deadline is 30 seconds from now. The check below fails the test with "Timed out" once it
        // passes.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Runs what is queued on the main looper, so work the app posts there can make
            // progress before the block is asked again.
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            // A short pause between polls lets background threads move on without spinning.
            Thread.sleep(50)
        }
    }

    /** A user of the API stand-in with its keys (made with the app's own crypto), as the sign-in tests seed one. */
    protected fun seedUser(name: String, password: String?, keyPassword: String = requireNotNull(password)): String {
        // Builds the PGP crypto the way the app's CoreCryptoModule provides it, so the seeded keys
        // are made with the same crypto the app later unlocks them with.
        val pgp = CoreCryptoModule_ProvideCryptoContextFactory.provideCryptoContext(
            CoreCryptoModule_ProvideKeyStoreCryptoFactory.provideKeyStoreCrypto(),
            CoreCryptoModule_ProvideSrpCryptoFactory.provideSrpCrypto(DefaultDispatcherProvider())
        ).pgpCrypto
        return server.seedUser(pgp, name, password, keyPassword)
    }

    companion object {

        lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            AndroidKeyStoreProvider.install()
            // Port 0 lets the system pick a free port. The chosen address is read back through
            // baseUrl().
            server = ApiServer.start(0)
            // Set once per class, before any test runs, and pointed at the server just started.
            System.setProperty("environment.baseUrl", server.baseUrl())
            System.setProperty("environment.useDefaultPins", "false")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = server.close()
    }
}

/** Waits for [block] to answer, running meanwhile the screens' compositions and effects. */
fun <T : Any> ComposeTestRule.shown(block: () -> T?): T {
    var answer: T? = null
    // waitUntil keeps asking until the condition is true and throws once 30 000 ms have passed.
    waitUntil(30_000) {
        waitForIdle()
        // The last answer is kept so it can be returned. The !! below holds because waitUntil only
        // returns after the block gave a non-null value.
        block().also { answer = it } != null
    }
    return answer!!
}
