package me.proton.core.payment.domain.entity

import me.proton.core.domain.entity.UserId

enum class PaymentProvider { CardPayment, GoogleInAppPurchase, PayPal }

/** A payment method kept by the account. */
data class PaymentMethod(val id: String, val type: String, val details: String? = null)

enum class PaymentTokenStatus { PENDING, CHARGEABLE, FAILED, CONSUMED, NOT_SUPPORTED }

data class PaymentTokenResult(val token: String, val status: PaymentTokenStatus, val approvalUrl: String? = null)

/** What the store answers for a purchase of [productId]: [token] proves it, [acknowledged] once confirmed. */
data class GooglePurchase(
    val productId: String,
    val customerId: String,
    val orderId: String,
    val token: String,
    val packageName: String,
    val acknowledged: Boolean
)

/** A store purchase kept until its subscription is made and the store told. */
data class Purchase(
    val sessionUserId: UserId,
    val planName: String,
    val planCycle: Int,
    val amount: Long,
    val currency: String,
    val purchase: GooglePurchase,
    val state: PurchaseState,
    val paymentToken: String? = null,
    val failure: String? = null
)

enum class PurchaseState { Purchased, Tokenized, Subscribed, Acknowledged, Failed }
