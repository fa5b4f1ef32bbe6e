package proton.android.authenticator.commonrust

import com.sun.jna.internal.Cleaner

/**
 * Runs a clean-up task once its object is unreachable, or earlier through [Cleanable.clean];
 * either way the task runs at most once.
 */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    /**
     * cleanUpTask must not reference value, or value stays reachable and is never collected.
     */
    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object {
        // JNA's cleaner works on every JVM and Android version, unlike java.lang.ref.Cleaner.
        fun create(): UniffiCleaner = UniffiJnaCleaner()
    }
}

private class UniffiJnaCleaner : UniffiCleaner {
    /**
     * getCleaner returns one process-wide cleaner shared by every registration.
     */
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            // Running the task early also unregisters it, so collection later does not run it
            // again.
            override fun clean() = cleanable.clean()
        }
    }
}
