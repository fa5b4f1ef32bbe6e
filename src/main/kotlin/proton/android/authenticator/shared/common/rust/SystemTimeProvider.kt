package proton.android.authenticator.shared.common.rust

import proton.android.authenticator.commonrust.MobileCurrentTimeProvider

/**
 * The device clock, in Unix seconds, for the code generator.
 */
object SystemTimeProvider : MobileCurrentTimeProvider {
    /**
     * Whole seconds, truncated: 12_345_999 ms gives 12_345.
     */
    override fun now(): ULong = (System.currentTimeMillis() / 1_000L).toULong()
}
