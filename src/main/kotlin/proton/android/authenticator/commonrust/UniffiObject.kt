package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * A Kotlin handle on a native object: [clone] and [free] are the object's clone and free
 * functions. Each call gets its own clone of the pointer, which the native method consumes; the
 * object is freed once [destroy] has run (or the handle became unreachable) and no call is
 * running. A null pointer (the `NoPointer` constructors) frees nothing and fails on any call.
 *
 * @suppress
 */
public abstract class UniffiObject internal constructor(
    protected val pointer: Pointer?,
    private val clone: (Pointer, UniffiRustCallStatus) -> Pointer,
    free: (Pointer, UniffiRustCallStatus) -> Unit,
) : Disposable, AutoCloseable {
    // The action holds the pointer, not this object, so the object can become unreachable.
    protected val cleanable: UniffiCleaner.Cleanable =
        UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer, free))

    private val wasDestroyed = AtomicBoolean(false)

    // 1 for the reference this object holds, plus one per running call.
    private val callCounter = AtomicLong(1)

    /**
     * Only the first destroy drops the object's own count; later calls do nothing. If a call is
     * running, that call frees the object when it ends.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        destroy()
    }

    internal fun <R> callWithPointer(block: (Pointer) -> R): R {
        // The count is raised only while it is above zero, so no call can start after the free.
        // The loop retries when another thread changed the count in between.
        do {
            val c = callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Guards the increment below; at Long.MAX_VALUE, c + 1 would wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            // Each call hands over a fresh clone, because the native method consumes it; the
            // object's own pointer is never handed over.
            return block(uniffiClonePointer())
        } finally {
            // If destroy ran during the call, this reaches zero: the count was 2 during the call,
            // destroy made it 1, and this makes it 0, so the object is freed here.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * On an object built with NoPointer, this throws NullPointerException.
     */
    fun uniffiClonePointer(): Pointer = uniffiRustCall { status -> clone(pointer!!, status) }

    private class UniffiCleanAction(
        private val pointer: Pointer?,
        private val free: (Pointer, UniffiRustCallStatus) -> Unit,
    ) : Runnable {
        override fun run() {
            // A null pointer means there is no native object, so nothing is freed.
            pointer?.let { ptr -> uniffiRustCall { status -> free(ptr, status) } }
        }
    }
}
