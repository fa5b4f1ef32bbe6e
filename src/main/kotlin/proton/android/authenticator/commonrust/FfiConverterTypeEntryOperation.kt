/*
 * Serializes an EntryOperation record as its four fields back to back, in this order: remoteId,
 * revision, entry, operation. Each field goes through its own converter. read, write and
 * allocationSize must list the fields in the same order and with the same converters. No length or
 * tag sits between fields, so any mismatch shifts every later field.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeEntryOperation : FfiConverterRustBuffer<EntryOperation> {
    override fun read(buf: ByteBuffer) =
        EntryOperation(
            remoteId = FfiConverterOptionalString.read(buf),
            revision = FfiConverterOptionalUInt.read(buf),
            entry = FfiConverterTypeAuthenticatorEntryModel.read(buf),
            operation = FfiConverterTypeOperationType.read(buf),
        )

    /**
     * This is the sum of the four field converters' sizes, so a buffer sized from it holds exactly
     * what write produces.
     */
    override fun allocationSize(value: EntryOperation) =
        (
            FfiConverterOptionalString.allocationSize(value.remoteId)
                + FfiConverterOptionalUInt.allocationSize(value.revision)
                + FfiConverterTypeAuthenticatorEntryModel.allocationSize(value.entry)
                + FfiConverterTypeOperationType.allocationSize(value.operation)
        )

    /**
     * The field order here mirrors read. Reordering any of these writes makes read decode bytes as
     * the wrong field.
     */
    override fun write(value: EntryOperation, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.remoteId, buf)
        FfiConverterOptionalUInt.write(value.revision, buf)
        FfiConverterTypeAuthenticatorEntryModel.write(value.entry, buf)
        FfiConverterTypeOperationType.write(value.operation, buf)
    }
}
