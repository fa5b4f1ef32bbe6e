package me.proton.core.network.presentation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.proton.core.network.domain.session.SessionListener
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * At start, makes sure an unauthenticated session is kept, so that the first calls made before sign-in need not
 * wait for one.
 */
@Singleton
class UnAuthSessionFetcher @Inject constructor(
    private val scopeProvider: CoroutineScopeProvider,
    private val sessionProvider: SessionProvider,
    private val sessionListener: SessionListener
) {
    /**
     * Launched in a supervised scope, so a failure here does not cancel its siblings. The returned
     * Job lets a caller wait for it.
     */
    fun fetch(): Job = scopeProvider.GlobalIOSupervisedScope.launch {
        // Skipped when an unauthenticated session is already kept. Calls made before this finishes
        // fetch one themselves.
        if (sessionProvider.getSessionId(userId = null) == null) sessionListener.requestSession()
    }
}
