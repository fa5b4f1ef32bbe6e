package me.proton.core.challenge.domain.entity

/**
 * How the user filled the input [challengeFrame] of the [flow] (e.g. sign-up): seconds of focus per focus, clicks,
 * what was copied and pasted, and the keys typed. Sent with the flow's request, for the API's bot check.
 */
data class ChallengeFrameDetails(
    val flow: String,
    val challengeFrame: String,
    val focusTime: List<Int>,
    val clicks: Int,
    val copy: List<String>,
    val paste: List<String>,
    val keys: List<String>
)
