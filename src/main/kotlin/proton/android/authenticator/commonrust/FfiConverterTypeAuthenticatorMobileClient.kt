/*
 * Converts AuthenticatorMobileClient objects to and from JNA pointers. lower hands out
 * uniffiClonePointer() of the object, and lift wraps a pointer in a fresh
 * AuthenticatorMobileClient. read and write move that pointer as a single 8-byte long in a
 * ByteBuffer.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorMobileClient : FfiConverter<AuthenticatorMobileClient, Pointer> {
    override fun lower(value: AuthenticatorMobileClient): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): AuthenticatorMobileClient = AuthenticatorMobileClient(value)

    override fun read(buf: ByteBuffer): AuthenticatorMobileClient {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 for every client, since only the pointer's native value is written.
     */
    override fun allocationSize(value: AuthenticatorMobileClient) = 8UL

    override fun write(value: AuthenticatorMobileClient, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
