/*
 * Checks each ProtonApp package against the package manager and emits the installed ones as a set.
 * This happens once per collection, so no result is kept between collections.
 */
package proton.android.authenticator.business.protonapps.infrastructure

import android.content.Context
import android.content.pm.PackageManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import proton.android.authenticator.business.protonapps.domain.ProtonApp
import proton.android.authenticator.business.protonapps.domain.ProtonAppsRepository

/**
 * Asks the package manager, on each collection, which of the apps are installed.
 */
class PackageManagerProtonAppsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) : ProtonAppsRepository {

    override fun findInstalled(): Flow<Set<ProtonApp>> = flow {
        emit(ProtonApp.entries.filter { app -> isInstalled(app.packageName) }.toSet())
    }

    /**
     * A package counts as installed exactly when getPackageInfo returns without
     * NameNotFoundException. The returned info is discarded, and flags 0 requests nothing extra.
     * Any other exception is not caught and reaches the collector.
     */
    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }

}
