package proton.android.authenticator.shared.common.domain.providers

/**
 * The current time, as milliseconds since the epoch.
 */
interface TimeProvider {

    /**
     * Wall-clock time: it jumps when the user changes the device clock.
     */
    fun currentMillis(): Long

}
