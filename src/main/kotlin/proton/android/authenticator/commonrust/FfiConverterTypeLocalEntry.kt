/*
 * Serializes a LocalEntry as entry, state, modifyTime and localModifyTime, each through its own
 * converter, packed in that fixed order. The state is a 4-byte enum, modifyTime is a required
 * long, and localModifyTime is an optional long. allocationSize adds the four field sizes so the
 * buffer matches the bytes that write emits.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeLocalEntry : FfiConverterRustBuffer<LocalEntry> {
    override fun read(buf: ByteBuffer) =
        LocalEntry(
            entry = FfiConverterTypeAuthenticatorEntryModel.read(buf),
            state = FfiConverterTypeLocalEntryState.read(buf),
            modifyTime = FfiConverterLong.read(buf),
            localModifyTime = FfiConverterOptionalLong.read(buf),
        )

    /**
     * This sum must include the same four converters used by write. Leaving one out would
     * undersize the buffer for the write.
     */
    override fun allocationSize(value: LocalEntry) =
        (
            FfiConverterTypeAuthenticatorEntryModel.allocationSize(value.entry)
                + FfiConverterTypeLocalEntryState.allocationSize(value.state)
                + FfiConverterLong.allocationSize(value.modifyTime)
                + FfiConverterOptionalLong.allocationSize(value.localModifyTime)
        )

    /**
     * This order must match read exactly. There are no separators, so each field is found only by
     * its position after the previous one.
     */
    override fun write(value: LocalEntry, buf: ByteBuffer) {
        FfiConverterTypeAuthenticatorEntryModel.write(value.entry, buf)
        FfiConverterTypeLocalEntryState.write(value.state, buf)
        FfiConverterLong.write(value.modifyTime, buf)
        FfiConverterOptionalLong.write(value.localModifyTime, buf)
    }
}
