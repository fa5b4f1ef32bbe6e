package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer owned by the native library: every buffer it hands over must go back through
 * [free] exactly once.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    /**
     * Names, types and order must match the native struct, and the FieldOrder annotation fixes the
     * order.
     */
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    internal companion object {
        // The buffer comes back with len == size, ready to be filled.
        fun alloc(size: ULong = 0UL): RustBuffer.ByValue = uniffiRustCall { status ->
            UniffiLib.INSTANCE.ffi_proton_authenticator_common_mobile_rustbuffer_alloc(size.toLong(), status)
        }.also {
            if (it.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=$size)")
            }
        }

        /**
         * Each buffer goes through here exactly once. Any ByteBuffer taken from it must not be
         * used afterwards.
         */
        fun free(buf: RustBuffer.ByValue) = uniffiRustCall { status ->
            UniffiLib.INSTANCE.ffi_proton_authenticator_common_mobile_rustbuffer_free(buf, status)
        }
    }

    /**
     * The result is a view on native memory, not a copy, valid only until free. It is big-endian
     * to match the wire format.
     */
    fun asByteBuffer(): ByteBuffer? =
        data?.getByteBuffer(0, len)?.also { it.order(ByteOrder.BIG_ENDIAN) }
}

typealias RustBufferByValue = RustBuffer.ByValue

/**
 * Bytes owned by this side, lent to the native library for the length of one call.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    /**
     * An Int, so a single lent array holds at most Int.MAX_VALUE bytes.
     */
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}

typealias ForeignBytesByValue = ForeignBytes.ByValue
