/*
 * Declares the sign-up calls of the API as a Retrofit interface of suspend functions, plus the
 * kotlinx-serialization bodies they send and read, whose JSON keys are set by @SerialName. A
 * caller reads a modulus first, and its ID goes back inside AuthRequest in a user-creation
 * request. Both creation calls answer with the same CreateUserResponse.
 */
package me.proton.core.auth.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

internal interface SignupApi {
    @GET("core/v4/auth/modulus")
    suspend fun getRandomModulus(): ModulusResponse

    @POST("core/v4/users")
    suspend fun createUser(@Body request: CreateUserRequest): CreateUserResponse

    @POST("core/v4/users/external")
    suspend fun createExternalUser(@Body request: CreateExternalUserRequest): CreateUserResponse

    @PUT("core/v4/validate/email")
    suspend fun validateEmail(@Body request: ValidateEmailRequest): GenericResponse

    @PUT("core/v4/validate/phone")
    suspend fun validatePhone(@Body request: ValidatePhoneRequest): GenericResponse
}

/**
 * The modulus and its ID travel together; the ID is what AuthRequest's ModulusID refers back to.
 */
@Serializable
internal data class ModulusResponse(@SerialName("Modulus") val modulus: String, @SerialName("ModulusID") val modulusId: String)

@Serializable
internal data class AuthRequest(
    @SerialName("Version") val version: Int,
    @SerialName("ModulusID") val modulusId: String,
    @SerialName("Salt") val salt: String,
    @SerialName("Verifier") val verifier: String
)

/**
 * Domain, Email and Phone are nullable, so one request type serves several sign-up kinds. Payload
 * has the shape toChallengePayload returns: a product named Mail and a frame "username" give the
 * key "mail-username". It is null when no frame was recorded.
 */
@Serializable
internal data class CreateUserRequest(
    @SerialName("Username") val username: String,
    @SerialName("Domain") val domain: String?,
    @SerialName("Email") val email: String?,
    @SerialName("Phone") val phone: String?,
    @SerialName("Auth") val auth: AuthRequest,
    @SerialName("Type") val type: Int,
    @SerialName("Payload") val payload: Map<String, JsonElement>?
)

@Serializable
internal data class CreateExternalUserRequest(
    @SerialName("Email") val email: String,
    @SerialName("Auth") val auth: AuthRequest,
    @SerialName("Type") val type: Int,
    @SerialName("Payload") val payload: Map<String, JsonElement>?
)

/**
 * Only the new user's ID is read back.
 */
@Serializable
internal data class CreateUserResponse(@SerialName("User") val user: CreatedUser)

@Serializable
internal data class CreatedUser(@SerialName("ID") val id: String)

@Serializable
internal data class ValidateEmailRequest(@SerialName("Email") val email: String)

@Serializable
internal data class ValidatePhoneRequest(@SerialName("Phone") val phone: String)
