/*
 * Checks that the uninstalled-apps use case, running over a harness's query bus and the
 * Robolectric package manager, reports only the apps the package manager lacks. Two apps are
 * installed first, then the flow's first emission is compared with the expected list.
 */
package proton.android.authenticator.features.settings

import android.content.Context
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import proton.android.authenticator.business.protonapps.domain.ProtonApp
import proton.android.authenticator.features.settings.master.usecases.ObserveUninstalledProtonApps

@RunWith(RobolectricTestRunner::class)
class DiscoverAppsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun `discover apps lists the apps the package manager does not have`() = runBlocking {
        // The packages are installed before the harness is built and queried, so the repository
        // sees them on its first lookup.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = ProtonApp.Pass.packageName })
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = ProtonApp.VPN.packageName })

        // List equality checks order as well as content, so the finder must report the missing
        // apps in exactly this order.
        assertEquals(
            listOf(ProtonApp.Mail, ProtonApp.Calendar, ProtonApp.Drive),
            ObserveUninstalledProtonApps(AppHarness(context).queryBus)().first()
        )
    }

}
