package proton.android.authenticator.commonrust

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Moves a Kotlin value across the boundary: [lower]/[lift] convert it to and from its FFI type,
 * [write]/[read] put it into and take it out of a big-endian buffer holding several values,
 * and [allocationSize] bounds the bytes [write] needs.
 *
 * @suppress
 */
public interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)

    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        // The size is an upper bound; a write that needs more space overflows the ByteBuffer and
        // throws.
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            // Both sides read values big-endian, starting at position 0.
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).also { it.order(ByteOrder.BIG_ENDIAN) }
            write(value, bbuf)
            // allocationSize is an upper bound: the buffer carries only the bytes written.
            rbuf.writeField("len", bbuf.position().toLong())
            // From here the caller owns rbuf and must pass it on or free it.
            return rbuf
        } catch (e: Throwable) {
            // Frees the buffer if write fails, since no caller receives it to free.
            RustBuffer.free(rbuf)
            throw e
        }
    }

    // Frees the buffer; bytes left unread mean the two sides disagree on the layout.
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            // Reads from the start of the buffer; read must consume exactly the bytes the other
            // side wrote.
            val item = read(byteBuf)
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(rbuf)
        }
    }
}

/**
 * A converter whose FFI form is a whole buffer.
 *
 * @suppress
 */
public interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
