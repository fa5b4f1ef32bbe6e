package proton.android.authenticator.app

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(50)
        }
    }

    companion object {

        lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            AndroidKeyStoreProvider.install()
            server = ApiServer.start(0)
            System.setProperty("environment.baseUrl", server.baseUrl())
            System.setProperty("environment.useDefaultPins", "false")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = server.close()
    }
}
