/*
 * Passes AuthenticatorCrypto objects across the boundary as native pointers: lower hands over a
 * cloned pointer, lift wraps a received pointer in a new object, and read and write store the
 * pointer's address as an 8-byte long.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAuthenticatorCrypto: FfiConverter<AuthenticatorCrypto, Pointer> {
    override fun lower(value: AuthenticatorCrypto): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): AuthenticatorCrypto {
        return AuthenticatorCrypto(value)
    }

    override fun read(buf: ByteBuffer): AuthenticatorCrypto {
        // Pointers are stored as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 because only the pointer address is written.
     */
    override fun allocationSize(value: AuthenticatorCrypto): ULong = 8UL

    override fun write(value: AuthenticatorCrypto, buf: ByteBuffer) {
        // Pointers are stored as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
