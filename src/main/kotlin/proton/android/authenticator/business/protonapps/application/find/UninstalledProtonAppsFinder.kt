/*
 * Derives the uninstalled apps as the complement of the installed set and keeps the enum's
 * declaration order.
 */
package proton.android.authenticator.business.protonapps.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.protonapps.domain.ProtonApp
import proton.android.authenticator.business.protonapps.domain.ProtonAppsRepository

class UninstalledProtonAppsFinder @Inject constructor(private val repository: ProtonAppsRepository) {

    /**
     * For example, with Mail and Pass installed the result is Calendar, Drive, VPN. With nothing
     * installed it is every entry.
     */
    internal fun find(): Flow<List<ProtonApp>> = repository.findInstalled()
        .map { installedApps -> ProtonApp.entries.filterNot { app -> app in installedApps } }

}
