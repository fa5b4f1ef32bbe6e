package proton.android.authenticator.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The part of a device's process start that the host (Robolectric) leaves out: it creates the manifest's
 * InitializationProvider under the manifest's authority, whose AppInitializer runs every initializer the merged
 * manifest names, in their dependency order; and the device is connected to a validated network, which WorkManager
 * waits for before it runs the works that need one. Tests that start App call it before they launch MainActivity,
 * with [ShadowConnectedConnectivityManager] among their shadows.
 */
object ProcessStart {

    fun start(context: Context = ApplicationProvider.getApplicationContext()) {
        // The network is set up before the provider runs, so works enqueued by initializers find a
        // connected network.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        CONNECTED_CAPABILITIES.forEach { capability -> shadowOf(capabilities).addCapability(capability) }
        // The capabilities go to the active network, which is what
        // ShadowConnectedConnectivityManager announces.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)

        // "<package>.androidx-startup" is the authority under which androidx.startup's
        // InitializationProvider is declared.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
    }

    /**
     * Every capability a work constraint may check (unmetered, not roaming, validated and so on)
     * is present, so any network constraint is met.
     */
    private val CONNECTED_CAPABILITIES = listOf(
        NetworkCapabilities.NET_CAPABILITY_INTERNET,
        NetworkCapabilities.NET_CAPABILITY_VALIDATED,
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        NetworkCapabilities.NET_CAPABILITY_TRUSTED,
        NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
        NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
        NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
        NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
        NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
        NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
        NetworkCapabilities.NET_CAPABILITY_FOREGROUND
    )

}

/**
 * The host's connectivity as a device's: a network callback hears at once of the default network it registers for,
 * its capabilities and that it is not blocked, as on a device (the host tells callbacks only of later changes, so
 * WorkManager would never hear of a network).
 */
@Implements(ConnectivityManager::class)
class ShadowConnectedConnectivityManager : ShadowConnectivityManager() {

    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        // The host still keeps the callback, so later changes reach it as well.
        super.registerNetworkCallback(request, callback, handler)
        announce(callback)
    }

    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(callback, handler)
        announce(callback)
    }

    private fun announce(callback: ConnectivityManager.NetworkCallback) {
        // With no active network or no capabilities, nothing is announced, as on a device with no
        // network.
        val network = activeNetwork ?: return
        val capabilities = getNetworkCapabilities(network) ?: return
        // Available, then capabilities, then unblocked: the order a device reports them in.
        callback.onAvailable(network)
        callback.onCapabilitiesChanged(network, capabilities)
        callback.onBlockedStatusChanged(network, false)
    }

}
