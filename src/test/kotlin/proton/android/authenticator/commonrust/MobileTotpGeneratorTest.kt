package proton.android.authenticator.commonrust

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileTotpGeneratorTest {

    private val client = AuthenticatorMobileClient()
    private val entry = client.entryFromUri("otpauth://totp/RFC?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&digits=8")
    private val time = AtomicLong(59)
    private val clock = object : MobileCurrentTimeProvider {
        override fun now(): ULong = time.get().toULong()
    }
    private val received = LinkedBlockingQueue<List<AuthenticatorCodeResponse>>()
    private val callback = object : MobileTotpGeneratorCallback {
        override fun onCodes(codes: List<AuthenticatorCodeResponse>) {
            received.add(codes)
        }
    }

    private fun next() = received.poll(5, TimeUnit.SECONDS)

    @Test
    fun `the generator calls back with the codes on its period until cancelled`() {
        val handle = MobileTotpGenerator(20u, false, clock).start(listOf(entry), callback)

        assertEquals("94287082", next()!!.single().currentCode)
        time.set(1111111109)
        while (next()!!.single().currentCode != "07081804") continue
        handle.cancel()
        received.clear()

        assertNull(received.poll(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun `with onlyOnCodeChange the generator calls back only when a code changes`() {
        val handle = MobileTotpGenerator(10u, true, clock).start(listOf(entry), callback)

        assertEquals("94287082", next()!!.single().currentCode)
        assertNull(received.poll(200, TimeUnit.MILLISECONDS))
        time.set(60)
        assertEquals("37359152" to "26969429", next()!!.single().let { it.currentCode to it.nextCode })
        handle.cancel()
    }

    @Test
    fun `the library's log goes to the registered logger`() {
        val messages = LinkedBlockingQueue<Pair<AuthenticatorLogLevel, String>>()
        registerAuthenticatorLogger(object : AuthenticatorLogger {
            override fun log(level: AuthenticatorLogLevel, message: String) {
                messages.add(level to message)
            }
        })

        emitLog(AuthenticatorLogLevel.WARN, "from the app")
        MobileTotpGenerator(10u, true, clock).start(listOf(entry), callback).cancel()

        // generators of other tests may log as they stop
        val logged = mutableListOf<Pair<AuthenticatorLogLevel, String>>()
        while (logged.none { it.second.contains("started") }) logged += messages.poll(5, TimeUnit.SECONDS)!!
        assertTrue(logged.toString(), AuthenticatorLogLevel.WARN to "from the app" in logged)
    }
}
