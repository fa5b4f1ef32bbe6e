/*
 * Converts MobileTotpGenerationHandle values to and from pointers through a handle map rather than
 * a native address. lower stores the Kotlin object in handleMap and sends the returned number as a
 * Pointer, while lift wraps an incoming pointer in MobileTotpGenerationHandleImpl.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMobileTotpGenerationHandle: FfiConverter<MobileTotpGenerationHandle, Pointer> {
    internal val handleMap = UniffiHandleMap<MobileTotpGenerationHandle>()

    /**
     * Each call to lower, and so each call to write, inserts the object into handleMap again.
     */
    override fun lower(value: MobileTotpGenerationHandle): Pointer = Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): MobileTotpGenerationHandle = MobileTotpGenerationHandleImpl(value)

    override fun read(buf: ByteBuffer): MobileTotpGenerationHandle {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: MobileTotpGenerationHandle) = 8UL

    override fun write(value: MobileTotpGenerationHandle, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
