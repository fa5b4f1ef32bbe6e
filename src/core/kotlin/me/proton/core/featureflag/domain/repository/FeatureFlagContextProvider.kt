package me.proton.core.featureflag.domain.repository

/**
 * Optional: what the app tells the rollout service about this client (e.g. a device class), sent with every
 * toggle fetch.
 */
interface FeatureFlagContextProvider {
    /**
     * Read for each fetch, so a changed property goes with the next one.
     */
    suspend fun getContextProperties(): Map<String, String>
}
