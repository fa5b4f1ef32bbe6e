package me.proton.core.payment.presentation.entity

import javax.inject.Inject
import me.proton.core.network.data.di.BaseProtonApiUrl
import okhttp3.HttpUrl

/** The host the payment approval page returns to when done: the API's own. */
class SecureEndpoint @Inject constructor(@BaseProtonApiUrl baseUrl: HttpUrl) {
    /**
     * Only the host is compared with the page's URLs, so any path or scheme on this host counts as
     * the return.
     */
    val host: String = baseUrl.host
}
