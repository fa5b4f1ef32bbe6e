package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

/**
 * A utility class for converting between [AuthenticatorEntryTotpParameters] objects and their Rust/FFI-compatible
 * counterparts. This class handles the reading, writing, and allocation size calculation for TOTP parameters,
 * ensuring proper conversion between Kotlin and native code.
 *
 * The class provides methods to read, write, and determine the allocation sizes required for these model
 * objects to be transferred between Java/Kotlin and Rust code.
 */
public object FfiConverterTypeAuthenticatorEntryTotpParameters : FfiConverterRustBuffer<AuthenticatorEntryTotpParameters> {
    /**
     * Reads data from the provided [ByteBuffer] and constructs an [AuthenticatorEntryTotpParameters] object
     * by reading individual TOTP-specific parameters.
     *
     * @param buf The [ByteBuffer] containing the TOTP parameters data.
     * @return An [AuthenticatorEntryTotpParameters] object constructed from the buffer data.
     */
    override fun read(buf: ByteBuffer): AuthenticatorEntryTotpParameters =
        AuthenticatorEntryTotpParameters(
            secret =
                FfiConverterString.read(buf),
            issuer =
                FfiConverterString.read(buf),
            period =
                FfiConverterUShort.read(buf),
            digits =
                FfiConverterUByte.read(buf),
            algorithm =
                FfiConverterTypeAuthenticatorTotpAlgorithm.read(buf)
        )

    /**
     * Determines the total size needed to allocate for the entire [AuthenticatorEntryTotpParameters] object.
     *
     * @param value The [AuthenticatorEntryTotpParameters] object whose size is being calculated.
     * @return The required allocation size as a [ULong].
     */
    override fun allocationSize(value: AuthenticatorEntryTotpParameters) =
        FfiConverterString.allocationSize(value.secret) +
            FfiConverterString.allocationSize(value.issuer) +
            FfiConverterUShort.allocationSize(value.period) +
            FfiConverterUByte.allocationSize(value.digits) +
            FfiConverterTypeAuthenticatorTotpAlgorithm.allocationSize(value.algorithm)

    /**
     * Writes the data of an [AuthenticatorEntryTotpParameters] object into the provided [ByteBuffer].
     *
     * @param value The [AuthenticatorEntryTotpParameters] object whose data is being written to the buffer.
     * @param buf The [ByteBuffer] to which the data should be written.
     */
    override fun write(value: AuthenticatorEntryTotpParameters, buf: ByteBuffer) {
        // The order is secret, issuer, period, digits, algorithm, with no name or note, unlike the
        // create parameters. It must match read() and allocationSize, since the bytes are read by
        // position.
        FfiConverterString.write(value.secret, buf)
        FfiConverterString.write(value.issuer, buf)
        // Period, digits and algorithm are non-optional here, so no presence markers are written.
        // A buffer built with the optional converters would not decode with read().
        FfiConverterUShort.write(value.period, buf)
        // Digits travel as an unsigned byte, so only values that fit a UByte can be represented.
        FfiConverterUByte.write(value.digits, buf)
        FfiConverterTypeAuthenticatorTotpAlgorithm.write(value.algorithm, buf)
    }
}
