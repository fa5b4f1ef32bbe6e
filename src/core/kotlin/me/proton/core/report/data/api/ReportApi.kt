/*
 * Retrofit interface and kotlinx.serialization bodies for posting a bug report. The SerialName
 * values are the JSON keys sent and read, so a Kotlin property can be renamed without changing the
 * JSON, while a changed SerialName changes the wire format.
 */
package me.proton.core.report.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ReportApi {
    @POST("core/v4/reports/bug")
    suspend fun sendBugReport(@Body request: BugReportRequest): BugReportResponse
}

/**
 * logs defaults to null, so a report without a log leaves it unset.
 */
@Serializable
internal data class BugReportRequest(
    @SerialName("OS") val osName: String,
    @SerialName("OSVersion") val osVersion: String,
    @SerialName("Client") val client: String,
    @SerialName("ClientVersion") val clientVersion: String,
    @SerialName("ClientType") val clientType: Int,
    @SerialName("Title") val title: String,
    @SerialName("Description") val description: String,
    @SerialName("Username") val username: String,
    @SerialName("Email") val email: String,
    @SerialName("Logs") val logs: String? = null
)

@Serializable
internal data class BugReportResponse(@SerialName("Code") val code: Int)
