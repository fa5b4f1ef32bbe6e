/*
 * Encodes a list of byte arrays as an Int count followed by each array in FfiConverterByteArray's
 * encoding; allocationSize is 4 plus the elements' sizes, so an empty list takes 4 bytes.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterSequenceByteArray: FfiConverterRustBuffer<List<ByteArray>> {
    // A 4-byte element count, then the elements in list order.
    override fun read(buf: ByteBuffer): List<ByteArray> {
        // A negative count throws IllegalArgumentException.
        return List<ByteArray>(buf.getInt()) {
            FfiConverterByteArray.read(buf)
        }
    }

    override fun allocationSize(value: List<ByteArray>) =
        4UL + value.map { FfiConverterByteArray.allocationSize(it) }.sum()

    override fun write(value: List<ByteArray>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterByteArray.write(it, buf)
        }
    }
}
