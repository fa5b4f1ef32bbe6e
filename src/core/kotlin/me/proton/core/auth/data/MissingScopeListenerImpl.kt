package me.proton.core.auth.data

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.scopes.MissingScopeListener
import me.proton.core.network.domain.scopes.MissingScopeResult
import me.proton.core.network.domain.scopes.MissingScopeState
import me.proton.core.network.domain.scopes.Scope
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Asks the user for the scopes a call lacks: one request at a time is published on [state] (the missing-scope
 * handler shows the password screen for it), and the call waits until the screen reports how it ended.
 */
@Singleton
class MissingScopeListenerImpl @Inject constructor() : MissingScopeListener {

    private val mutex = Mutex()
    /**
     * replay = 1 gives a late collector the latest state. The extra slot lets emit return without
     * waiting for a slow collector.
     */
    private val mutableState = MutableSharedFlow<MissingScopeState>(replay = 1, extraBufferCapacity = 1)
    /**
     * Conflated: send never suspends and only the latest result is kept.
     */
    private val results = Channel<MissingScopeResult>(Channel.CONFLATED)

    override val state: Flow<MissingScopeState> = mutableState.asSharedFlow()

    override suspend fun onMissingScope(userId: UserId, missingScopes: List<String>): MissingScopeResult {
        // Unknown scope names are dropped. When none is known, the call fails without asking the
        // user.
        val scopes = missingScopes.mapNotNull(Scope::of)
        if (scopes.isEmpty()) return MissingScopeResult.Failure
        // The mutex allows one request at a time; the others wait their turn.
        return mutex.withLock {
            // Discards a result reported while no call was waiting, so it cannot answer this
            // request.
            results.tryReceive()
            mutableState.emit(MissingScopeState.ScopeMissing(userId, scopes))
            results.receive()
        }
    }

    override suspend fun onMissingScopeSuccess(scope: Scope) {
        mutableState.emit(MissingScopeState.ScopeObtainSuccess(scope))
        // The state is published before the result, so collectors see the outcome before the call
        // resumes.
        results.send(MissingScopeResult.Success)
    }

    override suspend fun onMissingScopeFailure(scope: Scope) {
        mutableState.emit(MissingScopeState.ScopeObtainFailed(scope))
        results.send(MissingScopeResult.Failure)
    }
}
