package proton.android.authenticator.business.protonapps.domain

import kotlinx.coroutines.flow.Flow

/**
 * A set has no order; callers wanting one go through ProtonApp.entries.
 */
interface ProtonAppsRepository {

    /**
     * The apps of [ProtonApp] installed on this device.
     */
    fun findInstalled(): Flow<Set<ProtonApp>>

}
