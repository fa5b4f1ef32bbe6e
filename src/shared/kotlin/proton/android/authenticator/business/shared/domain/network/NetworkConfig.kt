package proton.android.authenticator.business.shared.domain.network

import me.proton.core.humanverification.presentation.utils.HumanVerificationVersion

/**
 * How the app reaches the API: its URL, the certificate pins of its host, the human-verification page, and the
 * headers the app sends.
 */
interface NetworkConfig {
    /**
     * Must parse as an HTTP or HTTPS URL: it becomes an HttpUrl at injection, which throws
     * otherwise.
     */
    val protonApiUrl: String
    val certificatePins: Array<String>
    val alternativeApiPins: List<String>
    val dohProviderUrls: Array<String>
    val humanVerificationApiHost: String
    val humanVerificationVersion: HumanVerificationVersion
    val appVersionHeader: String
    val userAgent: String
    /**
     * Name to value pairs; an empty list adds no headers.
     */
    val extraHeaders: List<Pair<String, String>>
}
