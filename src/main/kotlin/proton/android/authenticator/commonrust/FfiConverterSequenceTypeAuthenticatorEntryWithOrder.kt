/*
 * Encodes a list of AuthenticatorEntryWithOrder as an Int count followed by each element through
 * FfiConverterTypeAuthenticatorEntryWithOrder; read builds the list by reading that many elements
 * in turn, and allocationSize is 4 plus each element's size.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeAuthenticatorEntryWithOrder: FfiConverterRustBuffer<List<AuthenticatorEntryWithOrder>> {
    // A 4-byte element count, then the elements in list order.
    override fun read(buf: ByteBuffer): List<AuthenticatorEntryWithOrder> {
        // A negative count throws IllegalArgumentException.
        return List<AuthenticatorEntryWithOrder>(buf.getInt()) {
            FfiConverterTypeAuthenticatorEntryWithOrder.read(buf)
        }
    }

    override fun allocationSize(value: List<AuthenticatorEntryWithOrder>) =
        4UL + value.map { FfiConverterTypeAuthenticatorEntryWithOrder.allocationSize(it) }.sum()

    override fun write(value: List<AuthenticatorEntryWithOrder>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeAuthenticatorEntryWithOrder.write(it, buf)
        }
    }
}
