package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

/**
 * A utility class for converting between [AuthenticatorEntryTotpCreateParameters] objects and their Rust/FFI-compatible
 * counterparts. This class handles the reading, writing, and allocation size calculation for TOTP parameters
 * during TOTP creation, ensuring proper conversion between Kotlin and native code.
 *
 * The class provides methods to read, write, and determine the allocation sizes required for these model
 * objects to be transferred between Java/Kotlin and Rust code.
 */
public object FfiConverterTypeAuthenticatorEntryTotpCreateParameters : FfiConverterRustBuffer<AuthenticatorEntryTotpCreateParameters> {
    /**
     * Reads data from the provided [ByteBuffer] and constructs an [AuthenticatorEntryTotpCreateParameters] object
     * by reading individual TOTP entry creation parameters.
     *
     * @param buf The [ByteBuffer] containing the TOTP creation parameters data.
     * @return An [AuthenticatorEntryTotpCreateParameters] object constructed from the buffer data.
     */
    override fun read(buf: ByteBuffer): AuthenticatorEntryTotpCreateParameters =
        AuthenticatorEntryTotpCreateParameters(
            name =
                FfiConverterString.read(buf),
            secret =
                FfiConverterString.read(buf),
            issuer =
                FfiConverterString.read(buf),
            period =
                FfiConverterOptionalUShort.read(buf),
            digits =
                FfiConverterOptionalUByte.read(buf),
            algorithm =
                FfiConverterOptionalTypeAuthenticatorTotpAlgorithm.read(buf),
            note =
                FfiConverterOptionalString.read(buf)
        )

    /**
     * Determines the total size needed to allocate for the entire [AuthenticatorEntryTotpCreateParameters] object.
     *
     * @param value The [AuthenticatorEntryTotpCreateParameters] object whose size is being calculated.
     * @return The required allocation size as a [ULong].
     */
    override fun allocationSize(value: AuthenticatorEntryTotpCreateParameters) =
        FfiConverterString.allocationSize(value.name) +
            FfiConverterString.allocationSize(value.secret) +
            FfiConverterString.allocationSize(value.issuer) +
            FfiConverterOptionalUShort.allocationSize(value.period) +
            FfiConverterOptionalUByte.allocationSize(value.digits) +
            FfiConverterOptionalTypeAuthenticatorTotpAlgorithm.allocationSize(value.algorithm) +
            FfiConverterOptionalString.allocationSize(value.note)

    /**
     * Writes the data of an [AuthenticatorEntryTotpCreateParameters] object into the provided [ByteBuffer].
     *
     * @param value The [AuthenticatorEntryTotpCreateParameters] object whose data is being written to the buffer.
     * @param buf The [ByteBuffer] to which the data should be written.
     */
    override fun write(value: AuthenticatorEntryTotpCreateParameters, buf: ByteBuffer) {
        // The order is name, secret, issuer, period, digits, algorithm, note, and it must match
        // read() and allocationSize. There are no field markers, so a reordering silently swaps
        // values instead of failing.
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.secret, buf)
        // Issuer is required here, while period, digits and algorithm below are optional. This
        // differs from AuthenticatorEntryTotpParameters, where all three are plain values.
        FfiConverterString.write(value.issuer, buf)
        // The optional converters write a presence marker ahead of any value. Replacing one with
        // its plain counterpart, or the reverse, changes the byte layout the other side expects.
        FfiConverterOptionalUShort.write(value.period, buf)
        FfiConverterOptionalUByte.write(value.digits, buf)
        FfiConverterOptionalTypeAuthenticatorTotpAlgorithm.write(value.algorithm, buf)
        // A null note is allowed and is encoded through its presence marker, like the three
        // optional TOTP settings above.
        FfiConverterOptionalString.write(value.note, buf)
    }
}
