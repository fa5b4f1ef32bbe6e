/*
 * Encodes a list of AuthenticatorImportError as a 4-byte count followed by each element in order,
 * with each element read and written by its own converter.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeAuthenticatorImportError: FfiConverterRustBuffer<List<AuthenticatorImportError>> {
    override fun read(buf: ByteBuffer): List<AuthenticatorImportError> {
        return List<AuthenticatorImportError>(buf.getInt()) {
            FfiConverterTypeAuthenticatorImportError.read(buf)
        }
    }

    /**
     * Four bytes for the count plus every element's size, so an empty list needs exactly 4.
     */
    override fun allocationSize(value: List<AuthenticatorImportError>) =
        4UL + value.map { FfiConverterTypeAuthenticatorImportError.allocationSize(it) }.sum()

    override fun write(value: List<AuthenticatorImportError>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeAuthenticatorImportError.write(it, buf)
        }
    }
}
