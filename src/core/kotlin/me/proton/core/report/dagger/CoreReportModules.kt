/*
 * Dagger modules for bug reports. BugReportMeta is built from the app's package info, the injected
 * Product and the OS build values. The repository and the sending use case are bound to their
 * implementations. BugReportLogProvider is optional, so an app that binds none still builds its
 * graph.
 */
package me.proton.core.report.dagger

import android.content.Context
import android.os.Build
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.domain.entity.Product
import me.proton.core.report.data.SendBugReportImpl
import me.proton.core.report.data.repository.ReportRepositoryImpl
import me.proton.core.report.domain.entity.BugReportMeta
import me.proton.core.report.domain.provider.BugReportLogProvider
import me.proton.core.report.domain.repository.ReportRepository
import me.proton.core.report.domain.usecase.SendBugReport
import javax.inject.Inject

/** The app's own name and version, as the package manager gives them. */
class AppUtils @Inject constructor(@ApplicationContext private val appContext: Context) {
    /**
     * Falls back to "0" when the lookup throws or versionName is null, so the meta always has a
     * version string.
     */
    fun appVersionName(): String =
        runCatching { appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName }.getOrNull() ?: "0"

    fun appName(): String = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
}

@Module
class CoreReportModule {
    /**
     * Worked example: an app labelled "Foo" with a product named Calendar gives the client name
     * "Foo (Calendar)", and Android 14 on API level 34 gives "14 (API 34)".
     */
    @Provides
    fun provideBugReportMeta(appUtils: AppUtils, product: Product): BugReportMeta = BugReportMeta(
        appVersionName = appUtils.appVersionName(),
        clientName = "${appUtils.appName()} (${product.name})",
        osName = "Android",
        osVersion = "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    )
}

@Module
interface CoreReportBindModule {
    @Binds
    fun bindReportRepository(impl: ReportRepositoryImpl): ReportRepository

    @Binds
    fun bindSendBugReport(impl: SendBugReportImpl): SendBugReport

    /**
     * Consumers inject Optional<BugReportLogProvider>, which is empty unless the app binds a
     * provider.
     */
    @BindsOptionalOf
    fun optionalBugReportLogProvider(): BugReportLogProvider
}
