/*
 * Converts MobileTotpBenchmark objects to and from native pointers for calls across the JNA
 * boundary. lower and lift map between the object and a Pointer, while read and write carry that
 * same pointer through a ByteBuffer as one long.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMobileTotpBenchmark: FfiConverter<MobileTotpBenchmark, Pointer> {

    override fun lower(value: MobileTotpBenchmark): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): MobileTotpBenchmark = MobileTotpBenchmark(value)

    override fun read(buf: ByteBuffer): MobileTotpBenchmark {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 because write always puts exactly one long.
     */
    override fun allocationSize(value: MobileTotpBenchmark) = 8UL

    override fun write(value: MobileTotpBenchmark, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
