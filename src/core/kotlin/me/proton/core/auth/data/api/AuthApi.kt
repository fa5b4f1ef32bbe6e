package me.proton.core.auth.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.DELETE

internal interface AuthApi {

    /** Ends the calling session. */
    @DELETE("auth/sessions/current")
    suspend fun revokeSession(): GenericResponse
}

@Serializable
internal data class GenericResponse(
    @SerialName("Code") val code: Int
)
