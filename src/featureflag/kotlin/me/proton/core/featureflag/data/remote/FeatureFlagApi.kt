/*
 * Retrofit endpoints for feature flags, with kotlinx.serialization types for the bodies. Core
 * flags are read by code and written one at a time. Rollout toggles are read for the session,
 * given a map of query parameters that describes the client.
 */
package me.proton.core.featureflag.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface FeatureFlagApi {

    /** The flags [codes] (comma separated). */
    @GET("core/v4/features")
    suspend fun getFeatureFlags(@Query("Code") codes: String): FeatureFlagsResponse

    /** The rollout toggles that are on for the session, given the client's [context]. */
    @GET("feature/v2/frontend")
    suspend fun getUnleashToggles(@QueryMap context: Map<String, String>): UnleashTogglesResponse

    /**
     * Sets the value of one flag. The reply is taken as a raw JsonObject and is not mapped.
     */
    @PUT("core/v4/features/{code}/value")
    suspend fun putFeatureFlag(@Path("code") code: String, @Body request: PutFeatureFlagRequest): JsonObject
}

@Serializable
internal data class FeatureFlagsResponse(
    @SerialName("Features") val features: List<FeatureFlagResource>
)

/**
 * global decides the Scope in FeatureFlagRemoteDataSourceImpl: true gives Scope.Global and false
 * gives Scope.User.
 */
@Serializable
internal data class FeatureFlagResource(
    @SerialName("Code") val code: String,
    @SerialName("Global") val global: Boolean,
    @SerialName("DefaultValue") val defaultValue: Boolean,
    @SerialName("Value") val value: Boolean
)

@Serializable
internal data class UnleashTogglesResponse(
    @SerialName("toggles") val toggles: List<UnleashToggleResource>
)

/**
 * enabled defaults to true when the server leaves it out, so a listed toggle without that field
 * counts as on.
 */
@Serializable
internal data class UnleashToggleResource(
    @SerialName("name") val name: String,
    @SerialName("enabled") val enabled: Boolean = true
)

@Serializable
internal data class PutFeatureFlagRequest(
    @SerialName("Value") val value: Boolean
)
