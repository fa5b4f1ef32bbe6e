package me.proton.core.network.domain.humanverification

import me.proton.core.network.domain.client.ClientId

/**
 * Where a kept verification stands. Whether a token is sent depends on tokenType and tokenCode,
 * not on this state.
 */
enum class HumanVerificationState { HumanVerificationNeeded, HumanVerificationSuccess, HumanVerificationFailed }

/**
 * What the API asked for to verify [clientId] is a human (the [verificationMethods] it offers and its
 * [verificationToken]), and, once solved, the token to send back ([tokenType], [tokenCode]).
 */
data class HumanVerificationDetails(
    val clientId: ClientId,
    val verificationMethods: List<String>,
    val verificationToken: String? = null,
    val state: HumanVerificationState = HumanVerificationState.HumanVerificationNeeded,
    val tokenType: String? = null,
    val tokenCode: String? = null
)

/** The verification the API asks for: the methods it offers and its challenge token. */
data class HumanVerificationAvailableMethods(
    val verificationMethods: List<String>,
    val verificationToken: String
)
