package me.proton.core.report.domain.provider

import java.io.File

/** The app's log, attached to a report when the user asks (an app that has one binds it). */
interface BugReportLogProvider {
    /**
     * Null when there is no log to attach at this time.
     */
    suspend fun getLog(): File?
}
