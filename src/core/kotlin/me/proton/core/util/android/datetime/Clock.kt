package me.proton.core.util.android.datetime

/**
 * The wall clock, in epoch time.
 */
fun interface Clock {
    fun currentEpochMillis(): Long

    /**
     * Integer division truncates: 1999 ms gives 1 s.
     */
    fun currentEpochSeconds(): Long = currentEpochMillis() / 1000

    companion object {
        fun systemUtc(): Clock = Clock { System.currentTimeMillis() }
    }
}
