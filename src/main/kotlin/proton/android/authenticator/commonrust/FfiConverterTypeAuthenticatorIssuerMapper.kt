/*
 * Converts AuthenticatorIssuerMapper objects to and from JNA pointers, either directly or as
 * 8-byte values in a ByteBuffer. lower passes on uniffiClonePointer() of the object, lift wraps an
 * incoming pointer in a new AuthenticatorIssuerMapper, and read and write go through those two.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorIssuerMapper : FfiConverter<AuthenticatorIssuerMapper, Pointer> {
    override fun lower(value: AuthenticatorIssuerMapper): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): AuthenticatorIssuerMapper = AuthenticatorIssuerMapper(value)

    override fun read(buf: ByteBuffer): AuthenticatorIssuerMapper {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Always 8, because write stores the pointer's native value with one putLong.
     */
    override fun allocationSize(value: AuthenticatorIssuerMapper) = 8UL

    override fun write(value: AuthenticatorIssuerMapper, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
