/*
 * Reads the system wall clock, which jumps if the device time is changed.
 */
package proton.android.authenticator.shared.common.infrastructure.providers

import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.providers.TimeProvider

class TimeProviderImpl @Inject constructor() : TimeProvider {

    override fun currentMillis(): Long = System.currentTimeMillis()

}
