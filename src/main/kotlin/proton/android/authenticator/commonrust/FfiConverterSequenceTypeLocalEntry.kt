/*
 * Encodes a list of LocalEntry values as a 4-byte element count followed by each element in list
 * order, and decodes that same layout back into a list.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeLocalEntry: FfiConverterRustBuffer<List<LocalEntry>> {
    override fun read(buf: ByteBuffer): List<LocalEntry> {
        return List<LocalEntry>(buf.getInt()) {
            FfiConverterTypeLocalEntry.read(buf)
        }
    }

    /**
     * Sum of element sizes plus 4 for the count; e.g. two 10-byte entries need 24 bytes.
     */
    override fun allocationSize(value: List<LocalEntry>) =
        4UL + value.map { FfiConverterTypeLocalEntry.allocationSize(it) }.sum()

    override fun write(value: List<LocalEntry>, buf: ByteBuffer) {
        // Written first so read can size the list before decoding any elements.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeLocalEntry.write(it, buf)
        }
    }
}
