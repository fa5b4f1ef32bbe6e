/*
 * Reads and writes AuthenticatorEntryWithOrder as an entry, then a Long modifyTime, then an Int
 * order, handing the nested entry to its own converter so that all of the entry's bytes sit before
 * the two numbers.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorEntryWithOrder: FfiConverterRustBuffer<AuthenticatorEntryWithOrder> {
    override fun read(buf: ByteBuffer): AuthenticatorEntryWithOrder {
        return AuthenticatorEntryWithOrder(
            FfiConverterTypeAuthenticatorEntryModel.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterInt.read(buf),
        )
    }

    /**
     * The total is whatever the entry converter reports for this entry plus the sizes the Long and
     * Int converters report.
     */
    override fun allocationSize(value: AuthenticatorEntryWithOrder): ULong = (
            FfiConverterTypeAuthenticatorEntryModel.allocationSize(value.`entry`)
                    + FfiConverterLong.allocationSize(value.`modifyTime`)
                    + FfiConverterInt.allocationSize(value.`order`)
            )

    override fun write(value: AuthenticatorEntryWithOrder, buf: ByteBuffer) {
        FfiConverterTypeAuthenticatorEntryModel.write(value.`entry`, buf)
        FfiConverterLong.write(value.`modifyTime`, buf)
        FfiConverterInt.write(value.`order`, buf)
    }
}
