/*
 * Passes MobileCurrentTimeProvider values across the pointer boundary. lower stores the Kotlin
 * object in handleMap and uses the returned handle as the pointer value. lift wraps a received
 * pointer in a new MobileCurrentTimeProviderImpl. read and write carry that value as one 8-byte
 * long.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMobileCurrentTimeProvider : FfiConverter<MobileCurrentTimeProvider, Pointer> {
    internal val handleMap = UniffiHandleMap<MobileCurrentTimeProvider>()

    /**
     * write also goes through here, so every serialized provider is inserted into handleMap.
     */
    override fun lower(value: MobileCurrentTimeProvider): Pointer = Pointer(handleMap.insert(value))

    /**
     * The result is always a new MobileCurrentTimeProviderImpl, never an object that was
     * previously stored by lower.
     */
    override fun lift(value: Pointer): MobileCurrentTimeProvider = MobileCurrentTimeProviderImpl(value)

    override fun read(buf: ByteBuffer): MobileCurrentTimeProvider {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: MobileCurrentTimeProvider) = 8UL

    override fun write(value: MobileCurrentTimeProvider, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
