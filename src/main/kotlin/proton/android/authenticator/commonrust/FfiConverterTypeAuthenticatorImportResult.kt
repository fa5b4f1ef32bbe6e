/*
 * Packs AuthenticatorImportResult as the entries sequence followed by the errors sequence, each
 * handled by its own sequence converter, so one buffer carries both lists in that fixed order.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorImportResult: FfiConverterRustBuffer<AuthenticatorImportResult> {
    override fun read(buf: ByteBuffer): AuthenticatorImportResult {
        return AuthenticatorImportResult(
            FfiConverterSequenceTypeAuthenticatorEntryModel.read(buf),
            FfiConverterSequenceTypeAuthenticatorImportError.read(buf),
        )
    }

    /**
     * Both parts vary in size with their contents, so the total is the two sequence sizes added
     * together.
     */
    override fun allocationSize(value: AuthenticatorImportResult): ULong = (
            FfiConverterSequenceTypeAuthenticatorEntryModel.allocationSize(value.`entries`)
                    + FfiConverterSequenceTypeAuthenticatorImportError.allocationSize(value.`errors`)
            )

    override fun write(value: AuthenticatorImportResult, buf: ByteBuffer) {
        FfiConverterSequenceTypeAuthenticatorEntryModel.write(value.`entries`, buf)
        FfiConverterSequenceTypeAuthenticatorImportError.write(value.`errors`, buf)
    }
}
