package me.proton.core.humanverification.domain.utils

import java.io.InputStream

/** Makes a web page's request itself (with its own client and headers) and gives the page the answer. */
interface NetworkRequestOverrider {

    /**
     * The answer as the page gets it; [contents] is null when the response had no body.
     */
    data class Result(
        val mimeType: String?,
        val encoding: String?,
        val contents: InputStream?,
        val httpStatusCode: Int,
        val reasonPhrase: String,
        val responseHeaders: Map<String, String>
    )

    /**
     * Returns once the response has arrived; the body is then read from [Result.contents].
     */
    fun overrideRequest(
        url: String,
        method: String,
        headers: List<Pair<String, String>>,
        body: ByteArray? = null,
        bodyType: String? = null
    ): Result
}
