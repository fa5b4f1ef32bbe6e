/*
 * Caches one ApiManager per session id and interface class, so callers asking again share a
 * manager. The user-id variant first resolves the user's session id. A null user, or one without a
 * session, maps to the null-key manager, which uses the unauthenticated session.
 */
package me.proton.core.network.data

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiManager
import me.proton.core.network.domain.session.SessionId
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.util.kotlin.DispatcherProvider

/**
 * Hands out the [ApiManager] of a Retrofit interface for a user's session (no user: the unauthenticated session),
 * e.g. `apiProvider.get<EntriesApi>(userId).invoke { fetchEntries() }`.
 */
@Singleton
class ApiProvider @Inject constructor(
    val apiManagerFactory: ApiManagerFactory,
    val sessionProvider: SessionProvider,
    private val dispatcherProvider: DispatcherProvider
) {
    private val managers = ConcurrentHashMap<Pair<SessionId?, KClass<*>>, ApiManager<*>>()

    suspend inline fun <reified Api : Any> get(userId: UserId? = null): ApiManager<Api> =
        get(Api::class, userId?.let { sessionProvider.getSessionId(it) })

    inline fun <reified Api : Any> get(sessionId: SessionId?): ApiManager<Api> = get(Api::class, sessionId)

    /**
     * The key includes apiClass, so the stored manager was built for that class. Racing first
     * requests may each build a manager, but getOrPut stores and returns a single one.
     */
    @Suppress("UNCHECKED_CAST")
    fun <Api : Any> get(apiClass: KClass<Api>, sessionId: SessionId?): ApiManager<Api> =
        managers.getOrPut(sessionId to apiClass) {
            apiManagerFactory.create(apiClass, sessionId, dispatcherProvider.Io)
        } as ApiManager<Api>
}
