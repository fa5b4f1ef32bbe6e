package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A utility class for converting between [AuthenticatorEntrySorter] objects and their Rust/FFI-compatible pointer
 * representations. This conversion is essential for ensuring smooth data exchange between Java/Kotlin
 * and native code.
 *
 * The class provides methods to lift, and write [AuthenticatorEntrySorter] and to read, and lower their
 * corresponding internal pointers, enabling their use in native contexts.
 */
public object FfiConverterTypeAuthenticatorEntrySorter : FfiConverter<AuthenticatorEntrySorter, Pointer> {
    /**
     * Converts an [AuthenticatorEntrySorter] object to its Rust/FFI-compatible [Pointer] representation.
     *
     * @param value The [AuthenticatorEntrySorter] object to convert.
     * @return A [Pointer] that represents the [AuthenticatorEntrySorter] object in native code.
     */
    override fun lower(value: AuthenticatorEntrySorter): Pointer = value.uniffiClonePointer()

    /**
     * Converts a [Pointer] to its corresponding [AuthenticatorEntrySorter] object.
     *
     * @param value The [Pointer] to convert.
     * @return The [AuthenticatorEntrySorter] object that corresponds to the given [Pointer].
     */
    override fun lift(value: Pointer): AuthenticatorEntrySorter = AuthenticatorEntrySorter(value)

    /**
     * Reads a [Pointer] from the provided [ByteBuffer] and returns the corresponding [AuthenticatorEntrySorter].
     *
     * @param buf The [ByteBuffer] from which the pointer will be read.
     * @return The [AuthenticatorEntrySorter] object corresponding to the read pointer.
     */
    override fun read(buf: ByteBuffer): AuthenticatorEntrySorter = lift(Pointer(buf.getLong()))

    /**
     * Writes an [AuthenticatorEntrySorter] object into the provided [ByteBuffer] by converting it to its
     * [Pointer] representation.
     *
     * @param value The [AuthenticatorEntrySorter] object to write.
     * @param buf The [ByteBuffer] to which the pointer representation will be written.
     */
    override fun write(value: AuthenticatorEntrySorter, buf: ByteBuffer) {
        // The handle is stored as a raw 64-bit address, which is why allocationSize is 8. read()
        // turns the same Long straight back into a Pointer through lift() without checking it, so
        // the width and byte order used here must stay in step with read(). Going through lower()
        // keeps this path identical to the one used when the object is passed directly across the
        // FFI boundary.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }

    /**
     * Returns the size required to allocate the [AuthenticatorEntrySorter] object, which is the size of a [Long]
     * (since pointers are treated as longs in Rust/FFI).
     *
     * @param value The [AuthenticatorEntrySorter] object whose size is being calculated.
     * @return The required allocation size as a [ULong].
     */
    override fun allocationSize(value: AuthenticatorEntrySorter) = 8UL
}
