/*
 * Encodes a list of AuthenticatorCodeResponse as an Int count and then each response through
 * FfiConverterTypeAuthenticatorCodeResponse; read rebuilds the list at the same indices, and
 * allocationSize is 4 plus every element's size, so an empty list takes 4 bytes.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeAuthenticatorCodeResponse: FfiConverterRustBuffer<List<AuthenticatorCodeResponse>> {
    // A 4-byte element count, then the elements in list order.
    override fun read(buf: ByteBuffer): List<AuthenticatorCodeResponse> {
        // A negative count throws IllegalArgumentException.
        return List<AuthenticatorCodeResponse>(buf.getInt()) {
            FfiConverterTypeAuthenticatorCodeResponse.read(buf)
        }
    }

    override fun allocationSize(value: List<AuthenticatorCodeResponse>) =
        4UL + value.map { FfiConverterTypeAuthenticatorCodeResponse.allocationSize(it) }.sum()

    override fun write(value: List<AuthenticatorCodeResponse>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeAuthenticatorCodeResponse.write(it, buf)
        }
    }
}
