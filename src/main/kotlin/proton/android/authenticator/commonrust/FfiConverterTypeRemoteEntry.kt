/*
 * Serializes RemoteEntry as its four fields laid back to back in a ByteBuffer: remoteId, revision,
 * entry, then modifyTime, each handled by its own converter.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeRemoteEntry: FfiConverterRustBuffer<RemoteEntry> {
    override fun read(buf: ByteBuffer): RemoteEntry {
        // Fields must be read in the same order that write puts them, because nothing in the
        // buffer marks where one field ends and the next begins.
        return RemoteEntry(
            remoteId = FfiConverterString.read(buf),
            revision = FfiConverterUInt.read(buf),
            entry = FfiConverterTypeAuthenticatorEntryModel.read(buf),
            modifyTime = FfiConverterLong.read(buf),
        )
    }

    /**
     * The total is the sum of each field converter's size, so it matches what write emits. For
     * example, revision always adds 4 through FfiConverterUInt.
     */
    override fun allocationSize(value: RemoteEntry) = (
            FfiConverterString.allocationSize(value.remoteId) +
                    FfiConverterUInt.allocationSize(value.revision) +
                    FfiConverterTypeAuthenticatorEntryModel.allocationSize(value.entry) +
                    FfiConverterLong.allocationSize(value.modifyTime)
            )

    override fun write(value: RemoteEntry, buf: ByteBuffer) {
        FfiConverterString.write(value.remoteId, buf)
        FfiConverterUInt.write(value.revision, buf)
        FfiConverterTypeAuthenticatorEntryModel.write(value.entry, buf)
        FfiConverterLong.write(value.modifyTime, buf)
    }
}
