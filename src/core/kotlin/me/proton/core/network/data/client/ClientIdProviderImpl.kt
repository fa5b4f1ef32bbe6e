/*
 * Picks the identity used to look up human-verification details. It is an account session when a
 * session id is given, otherwise the Session-Id cookie the API set for the base URL, and null when
 * there is neither.
 */
package me.proton.core.network.data.client

import javax.inject.Inject
import me.proton.core.network.data.ProtonCookieStore
import me.proton.core.network.data.di.BaseProtonApiUrl
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.client.ClientIdProvider
import me.proton.core.network.domain.session.SessionId
import okhttp3.HttpUrl

class ClientIdProviderImpl @Inject constructor(
    @BaseProtonApiUrl private val baseUrl: HttpUrl,
    private val cookieStore: ProtonCookieStore
) : ClientIdProvider {

    override suspend fun getClientId(sessionId: SessionId?): ClientId? =
        sessionId?.let { ClientId.AccountSession(it) }
            ?: cookieStore.loadForRequest(baseUrl)
                .firstOrNull { it.name == SESSION_ID_COOKIE }
                ?.let { ClientId.CookieSession(it.value) }

    companion object {
        const val SESSION_ID_COOKIE = "Session-Id"
    }
}
