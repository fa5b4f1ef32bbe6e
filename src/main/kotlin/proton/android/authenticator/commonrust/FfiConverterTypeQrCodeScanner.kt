/*
 * Converts QrCodeScanner objects to and from native pointers. lower uses uniffiClonePointer and
 * lift wraps a pointer in a new QrCodeScanner, while read and write store it as one long.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeQrCodeScanner: FfiConverter<QrCodeScanner, Pointer> {

    override fun lower(value: QrCodeScanner): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): QrCodeScanner = QrCodeScanner(value)

    override fun read(buf: ByteBuffer): QrCodeScanner {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Equals the one long that write puts.
     */
    override fun allocationSize(value: QrCodeScanner) = 8UL

    override fun write(value: QrCodeScanner, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
