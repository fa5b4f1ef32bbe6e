package proton.android.authenticator.app

import android.content.Context
import android.net.ConnectivityManager
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The part of a device's process start that the host (Robolectric) leaves out: it creates the manifest's
 * InitializationProvider under the manifest's authority, whose AppInitializer runs every initializer the merged
 * manifest names, in their dependency order; and the device has a network, which WorkManager waits for before it
 * runs the works that need one. Tests that start App call it before they launch MainActivity.
 */
object ProcessStart {

    fun start(context: Context = ApplicationProvider.getApplicationContext()) {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        connect(context)
    }

    /** The default network is up: the host tells the network callbacks registered so far, as a device does. */
    fun connect(context: Context = ApplicationProvider.getApplicationContext()) {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(true)
    }

}
