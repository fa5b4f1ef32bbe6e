/*
 * Replays a web page's request through the injected OkHttp client. It converts the response into
 * the fields an Android web resource response needs. The call blocks the calling thread, and I/O
 * exceptions from execute reach the caller.
 */
package me.proton.core.humanverification.data.utils

import me.proton.core.humanverification.domain.utils.NetworkRequestOverrider
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

/** Makes the page's request with the app's HTTP client (its routes, pins and headers). */
class NetworkRequestOverriderImpl @Inject constructor(private val okHttpClient: OkHttpClient) : NetworkRequestOverrider {

    override fun overrideRequest(
        url: String,
        method: String,
        headers: List<Pair<String, String>>,
        body: ByteArray?,
        bodyType: String?
    ): NetworkRequestOverrider.Result {
        val request = Request.Builder()
            .url(url)
            .headers(headers.toMap().toHeaders())
            .method(method, body?.toRequestBody(bodyType?.toMediaTypeOrNull()))
            .build()
        val response = okHttpClient.newCall(request).execute()
        // The body stream is returned unread and unclosed; whoever reads contents finishes the
        // response.
        val contentType = response.body?.contentType()
        return NetworkRequestOverrider.Result(
            mimeType = contentType?.let { "${it.type}/${it.subtype}" },
            encoding = contentType?.charset()?.name(),
            contents = response.body?.byteStream(),
            httpStatusCode = response.code,
            reasonPhrase = response.message.ifEmpty { "OK" },
            responseHeaders = response.headers.toMap()
        )
    }
}
