package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

/**
 * A utility class for converting between [AuthenticatorEntryModel] objects and their Rust/FFI-compatible
 * counterparts. This class is crucial for ensuring smooth data exchange between Java/Kotlin and native
 * code.
 *
 * The class provides methods to read, write, and determine the allocation sizes required for these
 * model objects to be transferred between Java/Kotlin and Rust code.
 */
public object FfiConverterTypeAuthenticatorEntryModel : FfiConverterRustBuffer<AuthenticatorEntryModel> {

    /**
     * Reads data from the provided [ByteBuffer] and constructs an [AuthenticatorEntryModel] object
     * by reading individual fields.
     *
     * @param buf The [ByteBuffer] containing the model data.
     * @return An [AuthenticatorEntryModel] object constructed from the buffer data.
     */
    override fun read(buf: ByteBuffer): AuthenticatorEntryModel =
        AuthenticatorEntryModel(
            id = FfiConverterString.read(buf),
            name = FfiConverterString.read(buf),
            uri = FfiConverterString.read(buf),
            period = FfiConverterUShort.read(buf),
            issuer = FfiConverterString.read(buf),
            secret = FfiConverterString.read(buf),
            note = FfiConverterOptionalString.read(buf),
            entryType = FfiConverterTypeAuthenticatorEntryType.read(buf)
        )

    /**
     * Determines the total size needed to allocate for the entire [AuthenticatorEntryModel] object.
     *
     * @param value The [AuthenticatorEntryModel] object whose size is being calculated.
     * @return The required allocation size as a [ULong].
     */
    override fun allocationSize(value: AuthenticatorEntryModel): ULong =
        FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterString.allocationSize(value.uri) +
            FfiConverterUShort.allocationSize(value.period) +
            FfiConverterString.allocationSize(value.issuer) +
            FfiConverterString.allocationSize(value.secret) +
            FfiConverterOptionalString.allocationSize(value.note) +
            FfiConverterTypeAuthenticatorEntryType.allocationSize(value.entryType)

    /**
     * Writes the data of an [AuthenticatorEntryModel] object into the provided [ByteBuffer].
     *
     * @param value The [AuthenticatorEntryModel] object whose data is being written to the buffer.
     * @param buf The [ByteBuffer] to which the data should be written.
     */
    override fun write(value: AuthenticatorEntryModel, buf: ByteBuffer) {
        // Fields carry no markers, so write order must match read() and allocationSize exactly.
        // Swapping two lines makes the other side decode one field's bytes as another.
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.uri, buf)
        // Period sits between uri and issuer as a plain UShort, not optional, so every entry must
        // supply one.
        FfiConverterUShort.write(value.period, buf)
        FfiConverterString.write(value.issuer, buf)
        FfiConverterString.write(value.secret, buf)
        // Only the note may be null; the optional converter records whether it is present, so null
        // and empty strings stay distinct.
        FfiConverterOptionalString.write(value.note, buf)
        // Entry type goes last and is written as its ordinal plus one, taking 4 bytes.
        FfiConverterTypeAuthenticatorEntryType.write(value.entryType, buf)
    }
}
