package me.proton.core.payment.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PaymentsApi {
    @GET("payments/{version}/status/google")
    suspend fun paymentStatus(@Path("version") version: String): PaymentStatusResponse

    @GET("payments/{version}/methods")
    suspend fun getPaymentMethods(@Path("version") version: String): PaymentMethodsResponse

    @POST("payments/{version}/tokens")
    suspend fun createPaymentToken(@Path("version") version: String, @Body body: CreatePaymentTokenRequest): PaymentTokenResponse

    @GET("payments/{version}/tokens/{token}")
    suspend fun getPaymentTokenStatus(@Path("version") version: String, @Path("token") token: String): PaymentTokenResponse
}

@Serializable
internal data class PaymentStatusResponse(@SerialName("VendorStates") val vendorStates: Map<String, Boolean> = emptyMap())

@Serializable
internal data class PaymentMethodsResponse(@SerialName("PaymentMethods") val methods: List<PaymentMethodResource> = emptyList())

@Serializable
internal data class PaymentMethodResource(
    @SerialName("ID") val id: String,
    @SerialName("Type") val type: String,
    @SerialName("Details") val details: JsonObject? = null
)

@Serializable
internal data class CreatePaymentTokenRequest(
    @SerialName("Amount") val amount: Long,
    @SerialName("Currency") val currency: String,
    @SerialName("Payment") val payment: StorePayment
)

@Serializable
internal data class StorePayment(@SerialName("Type") val type: String, @SerialName("Details") val details: StorePaymentDetails)

@Serializable
internal data class StorePaymentDetails(
    @SerialName("ProductID") val productId: String,
    @SerialName("PurchaseToken") val purchaseToken: String,
    @SerialName("OrderID") val orderId: String,
    @SerialName("CustomerID") val customerId: String
)

@Serializable
internal data class PaymentTokenResponse(
    @SerialName("Token") val token: String? = null,
    @SerialName("Status") val status: Int,
    @SerialName("ApprovalURL") val approvalUrl: String? = null
)
