/*
 * Converts SyncOperationChecker objects to and from native pointers. lower uses uniffiClonePointer
 * and lift wraps a pointer in a new SyncOperationChecker, while read and write move it as a single
 * 8-byte long.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeSyncOperationChecker: FfiConverter<SyncOperationChecker, Pointer> {

    override fun lower(value: SyncOperationChecker): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SyncOperationChecker = SyncOperationChecker(value)

    override fun read(buf: ByteBuffer): SyncOperationChecker {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 to match the one long that write puts.
     */
    override fun allocationSize(value: SyncOperationChecker) = 8UL

    override fun write(value: SyncOperationChecker, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
