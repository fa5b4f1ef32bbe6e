package proton.android.authenticator.business.shared.infrastructure.network

import android.os.Build
import javax.inject.Inject
import me.proton.core.configuration.EnvironmentConfiguration
import me.proton.core.humanverification.presentation.utils.HumanVerificationVersion
import proton.android.authenticator.business.shared.domain.network.NetworkConfig
import proton.android.authenticator.shared.common.domain.configs.AppConfig

/**
 * The app's [NetworkConfig], from the environment (API URL, verification page, pins on or off, proxy token) and the
 * app's version.
 */
class AuthenticatorNetworkConfig @Inject constructor(
    appConfig: AppConfig,
    envConfig: EnvironmentConfiguration
) : NetworkConfig {

    override val protonApiUrl: String = envConfig.baseUrl

    /**
     * Pins apply only when the environment asks for the default pins; otherwise both lists are
     * empty.
     */
    override val certificatePins: Array<String> =
        if (envConfig.useDefaultPins) DEFAULT_CERTIFICATE_PINS else emptyArray()

    override val alternativeApiPins: List<String> =
        if (envConfig.useDefaultPins) DEFAULT_ALTERNATIVE_API_PINS else emptyList()

    override val dohProviderUrls: Array<String> = emptyArray()

    override val humanVerificationApiHost: String = envConfig.hv3Url

    override val humanVerificationVersion: HumanVerificationVersion = HumanVerificationVersion.HV3

    override val appVersionHeader: String = "android-authenticator@${appConfig.versionName}"

    /**
     * For example: Authenticator/1.2.0 (Android 14; <manufacturer> <model>), fixed for the life of
     * this singleton.
     */
    override val userAgent: String =
        "Authenticator/${appConfig.versionName} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"

    /**
     * An empty proxy token adds no header; otherwise a single X-Proxy-Token header carries it.
     */
    override val extraHeaders: List<Pair<String, String>> =
        envConfig.proxyToken.takeIf { it.isNotEmpty() }?.let { listOf(HEADER_PROXY_TOKEN to it) }.orEmpty()

    private companion object {
        const val HEADER_PROXY_TOKEN = "X-Proxy-Token"

        // The SPKI pins ("sha256/<base64>") of the API host and of its alternative routes. The first commit holds
        // none, and no alternative routing is done: with no pins the client does not pin.
        val DEFAULT_CERTIFICATE_PINS = emptyArray<String>()
        val DEFAULT_ALTERNATIVE_API_PINS = emptyList<String>()
    }
}
