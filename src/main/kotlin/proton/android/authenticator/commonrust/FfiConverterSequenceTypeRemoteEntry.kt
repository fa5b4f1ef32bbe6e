/*
 * Encodes a list of RemoteEntry as a 4-byte count followed by each element in order, read and
 * written by the RemoteEntry converter.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeRemoteEntry: FfiConverterRustBuffer<List<RemoteEntry>> {
    override fun read(buf: ByteBuffer): List<RemoteEntry> {
        return List<RemoteEntry>(buf.getInt()) {
            FfiConverterTypeRemoteEntry.read(buf)
        }
    }

    override fun allocationSize(value: List<RemoteEntry>) =
        4UL + value.map { FfiConverterTypeRemoteEntry.allocationSize(it) }.sum()

    override fun write(value: List<RemoteEntry>, buf: ByteBuffer) {
        // The count is written before any element so read knows how many elements to consume.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeRemoteEntry.write(it, buf)
        }
    }
}
