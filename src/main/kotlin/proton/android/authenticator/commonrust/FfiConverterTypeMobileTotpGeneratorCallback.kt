/*
 * Converts MobileTotpGeneratorCallback values to and from pointers through a handle map. lower
 * stores the Kotlin callback in handleMap and sends the returned number as a Pointer, while lift
 * wraps an incoming pointer in MobileTotpGeneratorCallbackImpl.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMobileTotpGeneratorCallback: FfiConverter<MobileTotpGeneratorCallback, Pointer> {
    internal val handleMap = UniffiHandleMap<MobileTotpGeneratorCallback>()

    /**
     * Every call to lower, including the one made inside write, adds another insert into handleMap
     * for the same object.
     */
    override fun lower(value: MobileTotpGeneratorCallback): Pointer = Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): MobileTotpGeneratorCallback = MobileTotpGeneratorCallbackImpl(value)

    override fun read(buf: ByteBuffer): MobileTotpGeneratorCallback {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: MobileTotpGeneratorCallback) = 8UL

    override fun write(value: MobileTotpGeneratorCallback, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
