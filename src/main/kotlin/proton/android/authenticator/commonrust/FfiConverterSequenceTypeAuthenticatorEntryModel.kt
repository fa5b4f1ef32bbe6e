/*
 * Encodes a list of AuthenticatorEntryModel as an Int count followed by each model through
 * FfiConverterTypeAuthenticatorEntryModel, keeping list order; allocationSize is 4 plus each
 * model's size, so three models of sizes 10, 20 and 30 take 64 bytes.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeAuthenticatorEntryModel: FfiConverterRustBuffer<List<AuthenticatorEntryModel>> {
    // A 4-byte element count, then the elements in list order.
    override fun read(buf: ByteBuffer): List<AuthenticatorEntryModel> {
        return List<AuthenticatorEntryModel>(buf.getInt()) {
            FfiConverterTypeAuthenticatorEntryModel.read(buf)
        }
    }

    override fun allocationSize(value: List<AuthenticatorEntryModel>) =
        4UL + value.map { FfiConverterTypeAuthenticatorEntryModel.allocationSize(it) }.sum()

    override fun write(value: List<AuthenticatorEntryModel>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeAuthenticatorEntryModel.write(it, buf)
        }
    }
}
