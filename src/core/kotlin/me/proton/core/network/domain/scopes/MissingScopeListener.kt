package me.proton.core.network.domain.scopes

import me.proton.core.domain.entity.UserId

enum class MissingScopeResult { Success, Failure }

interface MissingScopeListener {
    /**
     * A call of [userId] needs scopes its session lacks (e.g. `password`: the password was not entered recently).
     * On [MissingScopeResult.Success] the scopes were granted and the call is made again.
     */
    suspend fun onMissingScope(userId: UserId, missingScopes: List<String>): MissingScopeResult
}
