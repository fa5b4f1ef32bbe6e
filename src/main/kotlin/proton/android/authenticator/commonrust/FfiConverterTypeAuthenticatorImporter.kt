/*
 * Passes AuthenticatorImporter across the boundary as a raw native Pointer: lower hands out the
 * pointer from uniffiClonePointer, lift wraps a pointer in a new AuthenticatorImporter, and read
 * and write move that pointer's address through the buffer as a Long.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorImporter: FfiConverter<AuthenticatorImporter, Pointer> {
    override fun lower(value: AuthenticatorImporter): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): AuthenticatorImporter {
        return AuthenticatorImporter(value)
    }

    override fun read(buf: ByteBuffer): AuthenticatorImporter {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: AuthenticatorImporter) = 8UL

    override fun write(value: AuthenticatorImporter, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
