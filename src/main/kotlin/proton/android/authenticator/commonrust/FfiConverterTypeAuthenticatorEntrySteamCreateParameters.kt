package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

/**
 * A utility class for converting between [AuthenticatorEntrySteamCreateParameters] objects and their Rust/FFI-compatible
 * counterparts. This class handles the reading, writing, and allocation size calculation for [AuthenticatorEntrySteamCreateParameters]
 * objects, ensuring proper conversion between Kotlin and native code.
 *
 * The class provides methods to read, write, and determine the allocation sizes required for these model
 * objects to be transferred between Java/Kotlin and Rust code.
 */
public object FfiConverterTypeAuthenticatorEntrySteamCreateParameters : FfiConverterRustBuffer<AuthenticatorEntrySteamCreateParameters> {
    /**
     * Reads data from the provided [ByteBuffer] and constructs an [AuthenticatorEntrySteamCreateParameters] object
     * by reading individual fields.
     *
     * @param buf The [ByteBuffer] containing the steam entry creation parameter data.
     * @return An [AuthenticatorEntrySteamCreateParameters] object constructed from the buffer data.
     */
    override fun read(buf: ByteBuffer): AuthenticatorEntrySteamCreateParameters =
        AuthenticatorEntrySteamCreateParameters(
            name =
                FfiConverterString.read(buf),
            secret =
                FfiConverterString.read(buf),
            note =
                FfiConverterOptionalString.read(buf)
        )

    /**
     * Determines the total size needed to allocate for the entire [AuthenticatorEntrySteamCreateParameters] object.
     *
     * @param value The [AuthenticatorEntrySteamCreateParameters] object whose size is being calculated.
     * @return The required allocation size as a [ULong].
     */
    override fun allocationSize(value: AuthenticatorEntrySteamCreateParameters) =
        FfiConverterString.allocationSize(value.name) +
            FfiConverterString.allocationSize(value.secret) +
            FfiConverterOptionalString.allocationSize(value.note)

    /**
     * Writes the data of an [AuthenticatorEntrySteamCreateParameters] object into the provided [ByteBuffer].
     *
     * @param value The [AuthenticatorEntrySteamCreateParameters] object whose data is being written to the buffer.
     * @param buf The [ByteBuffer] to which the data should be written.
     */
    override fun write(value: AuthenticatorEntrySteamCreateParameters, buf: ByteBuffer) {
        // The order is name, secret, then note, matching read() and allocationSize. Nothing in the
        // bytes names the fields, so the reader depends on position alone.
        FfiConverterString.write(value.name, buf)
        // Secret is a required string here; an empty string is still written as a string rather
        // than as an absent value.
        FfiConverterString.write(value.secret, buf)
        // Note is the only optional field, and its presence marker is part of the layout, so
        // switching it to FfiConverterString would shift every later byte.
        FfiConverterOptionalString.write(value.note, buf)
    }
}
