/*
 * Reports whether the device's default network reaches the internet and whether it is metered. It
 * does so once, on demand, through networkStatus, or as a stream through observe; both map the
 * network's capabilities through toStatus.
 */
package me.proton.core.network.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import me.proton.core.network.domain.NetworkManager
import me.proton.core.network.domain.NetworkStatus

class NetworkManagerImpl @Inject constructor(@ApplicationContext context: Context) : NetworkManager {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val networkStatus: NetworkStatus
        get() = connectivityManager.activeNetwork
            ?.let { connectivityManager.getNetworkCapabilities(it) }
            .toStatus()

    /**
     * Emits the current status first, then each change from the default network's callbacks.
     * distinctUntilChanged drops repeats, such as capability updates that give the same status.
     * The callback is unregistered when the collector stops.
     */
    override fun observe(): Flow<NetworkStatus> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(capabilities.toStatus())
            }

            override fun onLost(network: Network) {
                trySend(NetworkStatus.Disconnected)
            }
        }
        trySend(networkStatus)
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun NetworkCapabilities?.toStatus(): NetworkStatus = when {
        // No active network, missing capabilities or no internet capability gives Disconnected;
        // otherwise not-metered gives Unmetered and anything else Metered.
        this == null || !hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkStatus.Disconnected
        hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) -> NetworkStatus.Unmetered
        else -> NetworkStatus.Metered
    }
}
