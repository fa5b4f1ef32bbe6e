package me.proton.core.network.domain

import kotlinx.coroutines.flow.Flow

enum class NetworkStatus { Disconnected, Metered, Unmetered }

/**
 * The device's connection to a network.
 */
interface NetworkManager {
    val networkStatus: NetworkStatus

    /** The status now, then each change. */
    fun observe(): Flow<NetworkStatus>

    /**
     * Both Metered and Unmetered count as connected.
     */
    fun isConnectedToNetwork(): Boolean = networkStatus != NetworkStatus.Disconnected
}
