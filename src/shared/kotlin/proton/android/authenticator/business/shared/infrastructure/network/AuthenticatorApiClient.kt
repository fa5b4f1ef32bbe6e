/*
 * Fills the network library's ApiClient with the version header and the user agent, taken once
 * from the injected NetworkConfig at construction.
 */
package proton.android.authenticator.business.shared.infrastructure.network

import javax.inject.Inject
import me.proton.core.network.domain.ApiClient
import proton.android.authenticator.business.shared.domain.network.NetworkConfig

class AuthenticatorApiClient @Inject constructor(config: NetworkConfig) : ApiClient {

    override val appVersionHeader: String = config.appVersionHeader

    override val userAgent: String = config.userAgent
}
