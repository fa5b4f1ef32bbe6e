/*
 * Converts MobileTotpGenerator objects to and from native pointers. lower takes the pointer from
 * uniffiClonePointer and lift builds a new MobileTotpGenerator around a pointer, while read and
 * write pass it as a single long.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMobileTotpGenerator: FfiConverter<MobileTotpGenerator, Pointer> {

    override fun lower(value: MobileTotpGenerator): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): MobileTotpGenerator = MobileTotpGenerator(value)

    override fun read(buf: ByteBuffer): MobileTotpGenerator {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Matches write, which always puts one 8-byte long.
     */
    override fun allocationSize(value: MobileTotpGenerator) = 8UL

    override fun write(value: MobileTotpGenerator, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
