/*
 * Fetches the API's password rules. Each rule comes with its messages, a regular expression and a
 * state number that PasswordPolicy reads as enforced or optional.
 */
package me.proton.core.passvalidator.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET

internal interface PasswordPolicyApi {
    @GET("core/v4/passwords/policies")
    suspend fun getPasswordPolicies(): PasswordPoliciesResponse
}

@Serializable
internal data class PasswordPoliciesResponse(@SerialName("PasswordPolicies") val policies: List<PasswordPolicyResponse>)

/**
 * HideIfValid is an integer on the wire. An absent value decodes to 0, and the repository turns
 * only 1 into true.
 */
@Serializable
internal data class PasswordPolicyResponse(
    @SerialName("PolicyName") val name: String,
    @SerialName("State") val state: Int,
    @SerialName("RequirementMessage") val requirementMessage: String,
    @SerialName("ErrorMessage") val errorMessage: String,
    @SerialName("Regex") val regex: String,
    @SerialName("HideIfValid") val hideIfValid: Int = 0
)
