/*
 * Checks two bindings around the native authenticator library. First, the TOTP generator provided
 * by RustModule calls back with the same code the module's client computes for the current clock.
 * Second, the library's emitted log lines reach the app's CoreLogger.
 */
package proton.android.authenticator.shared.common.rust.di

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import me.proton.core.util.kotlin.CoreLogger
import me.proton.core.util.kotlin.Logger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.commonrust.AuthenticatorCodeResponse
import proton.android.authenticator.commonrust.AuthenticatorLogLevel
import proton.android.authenticator.commonrust.MobileTotpGeneratorCallback
import proton.android.authenticator.commonrust.emitLog

@RunWith(RobolectricTestRunner::class)
class RustModuleTest {

    /**
     * The generated Dagger factory is called directly, so no component graph is needed.
     */
    private val client = RustModule_ProvideAuthenticatorMobileClientFactory.create().get()

    @Test
    fun `the module's generator gives the codes of the device clock`() {
        val entry = client.entryFromUri("otpauth://totp/Site:me?secret=JBFHX9CSUMMI2IFV")
        // The callback may run on another thread; the queue hands its lists to the test thread.
        val received = LinkedBlockingQueue<List<AuthenticatorCodeResponse>>()
        val callback = object : MobileTotpGeneratorCallback {
            override fun onCodes(codes: List<AuthenticatorCodeResponse>) {
                received.add(codes)
            }
        }

        val handle = RustModule_ProvideMobileTotpGeneratorFactory.create().get().start(listOf(entry), callback)
        // The test waits up to 5 seconds. If nothing arrives, poll returns null and !! throws.
        // With one entry, single() takes its only code.
        val code = received.poll(5, TimeUnit.SECONDS)!!.single().currentCode
        handle.cancel()

        val now = System.currentTimeMillis() / 1000
        // Each second from now-5 to now, both inclusive, is tried, which covers the time between
        // the generator reading the clock and this line. For example, now=1000 gives the six codes
        // for seconds 995 through 1000.
        val expected = (now - 5..now).map { client.generateCodes(listOf(entry), it.toULong()).single().currentCode }
        assertTrue("$code not in $expected", code in expected)
    }

    @Test
    fun `the library's log goes to the app's log`() {
        val lines = mutableListOf<String>()
        // Only warn-with-message calls are recorded, as "tag W message"; every other level is
        // dropped.
        CoreLogger.set(object : Logger {
            override fun e(tag: String, e: Throwable) = Unit
            override fun e(tag: String, e: Throwable, message: String) = Unit
            override fun w(tag: String, message: String) { lines += "$tag W $message" }
            override fun w(tag: String, e: Throwable) = Unit
            override fun i(tag: String, message: String) = Unit
            override fun d(tag: String, message: String) = Unit
        })

        emitLog(AuthenticatorLogLevel.WARN, "from the library")

        // The library's warnings arrive under the tag RustLogger.
        assertTrue(lines.toString(), "RustLogger W from the library" in lines)
    }
}
