package me.proton.core.network.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The session calls the API client makes itself: a new unauthenticated session, and new tokens for a session (sent
 * with the session's id, without its expired access token).
 */
internal interface SessionApi {

    /**
     * The answer becomes the unauthenticated session.
     */
    @POST("auth/sessions")
    suspend fun requestSession(): SessionResponse

    @POST("auth/refresh")
    suspend fun refreshSession(@Body request: RefreshSessionRequest): SessionResponse
}

/**
 * GrantType is always "refresh_token" unless a caller sets it.
 */
@Serializable
internal data class RefreshSessionRequest(
    @SerialName("RefreshToken") val refreshToken: String,
    @SerialName("GrantType") val grantType: String = "refresh_token"
)

/**
 * Scopes default to empty when the answer has none.
 */
@Serializable
internal data class SessionResponse(
    @SerialName("Code") val code: Int,
    @SerialName("UID") val uid: String,
    @SerialName("AccessToken") val accessToken: String,
    @SerialName("RefreshToken") val refreshToken: String,
    @SerialName("Scopes") val scopes: List<String> = emptyList()
)
