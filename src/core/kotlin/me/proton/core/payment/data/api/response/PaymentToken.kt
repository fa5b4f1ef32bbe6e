package me.proton.core.payment.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
 *   'Type': 'token'
 * }
 */
@Serializable
data class PaymentToken(
    @SerialName("Type")
    val type: String = "token"
)
