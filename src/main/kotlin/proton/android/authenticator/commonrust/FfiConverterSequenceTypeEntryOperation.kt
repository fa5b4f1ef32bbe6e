/*
 * Encodes a list of EntryOperation as a 4-byte count then each element, in list order, using the
 * element converter.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeEntryOperation: FfiConverterRustBuffer<List<EntryOperation>> {
    override fun read(buf: ByteBuffer): List<EntryOperation> {
        // The lambda runs once per counted index in order, and each call advances the buffer past
        // one element.
        return List<EntryOperation>(buf.getInt()) {
            FfiConverterTypeEntryOperation.read(buf)
        }
    }

    override fun allocationSize(value: List<EntryOperation>) =
        4UL + value.map { FfiConverterTypeEntryOperation.allocationSize(it) }.sum()

    override fun write(value: List<EntryOperation>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeEntryOperation.write(it, buf)
        }
    }
}
