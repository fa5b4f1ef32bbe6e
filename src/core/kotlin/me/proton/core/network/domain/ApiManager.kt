package me.proton.core.network.domain

/**
 * Calls an API of type [Api] for one session: the call gets the session's tokens and the client's headers, an
 * expired access token is refreshed once, verification the API asks for is handed to its listeners, and every
 * failure comes back as an [ApiResult.Error] instead of an exception.
 */
interface ApiManager<Api> {
    /**
     * [block] runs with the API as receiver and may run more than once when the call is retried.
     */
    suspend operator fun <T> invoke(block: suspend Api.() -> T): ApiResult<T>
}
