/*
 * Moves AuthenticatorLogger values across the pointer boundary in two different ways. lower stores
 * the Kotlin object in handleMap and sends the returned handle as the pointer value. lift wraps
 * any received pointer in a new AuthenticatorLoggerImpl. So a lowered object does not come back as
 * the same instance.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorLogger : FfiConverter<AuthenticatorLogger, Pointer> {
    internal val handleMap = UniffiHandleMap<AuthenticatorLogger>()

    /**
     * write calls this too, so serializing a logger into a buffer also registers it in handleMap.
     */
    override fun lower(value: AuthenticatorLogger): Pointer = Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): AuthenticatorLogger = AuthenticatorLoggerImpl(value)

    override fun read(buf: ByteBuffer): AuthenticatorLogger {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: AuthenticatorLogger) = 8UL

    override fun write(value: AuthenticatorLogger, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
