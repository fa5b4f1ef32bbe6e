package me.proton.core.network.domain.scopes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import me.proton.core.domain.entity.UserId

enum class MissingScopeResult { Success, Failure }

/** A scope a session can lack: `password` (the password entered recently), `locked` (the keys' password). */
enum class Scope(val value: String) {
    PASSWORD("password"),
    LOCKED("locked");

    companion object {
        /**
         * Returns null for a value this enum does not list.
         */
        fun of(value: String): Scope? = entries.firstOrNull { it.value == value }
    }
}

/** Where the current missing-scope request stands (for the screen that asks the user). */
sealed class MissingScopeState {
    data class ScopeMissing(val userId: UserId, val missingScopes: List<Scope>) : MissingScopeState()
    data class ScopeObtainSuccess(val scope: Scope) : MissingScopeState()
    data class ScopeObtainFailed(val scope: Scope) : MissingScopeState()
}

/**
 * Only reached for sessions that have a user. Unauthenticated sessions fail a missing-scope error
 * without calling it.
 */
interface MissingScopeListener {
    /**
     * A call of [userId] needs scopes its session lacks (e.g. `password`: the password was not entered recently).
     * On [MissingScopeResult.Success] the scopes were granted and the call is made again.
     */
    suspend fun onMissingScope(userId: UserId, missingScopes: List<String>): MissingScopeResult

    /** The requests the user is asked about, and how they ended (none where nobody asks the user). */
    val state: Flow<MissingScopeState> get() = emptyFlow()

    /** The user gave what [scope] needs: the waiting call goes on. */
    suspend fun onMissingScopeSuccess(scope: Scope) = Unit

    /** The user did not give what [scope] needs: the waiting call fails. */
    suspend fun onMissingScopeFailure(scope: Scope) = Unit
}
