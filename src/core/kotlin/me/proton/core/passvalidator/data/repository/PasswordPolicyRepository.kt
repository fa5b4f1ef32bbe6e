/*
 * Caches the mapped rules in a concurrent map keyed by the user id text, so repeated checks reach
 * the network once per user.
 */
package me.proton.core.passvalidator.data.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.passvalidator.data.api.PasswordPolicyApi
import me.proton.core.passvalidator.domain.entity.PasswordPolicy
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** The API's password rules, per user (null: for a new account), fetched once. */
@Singleton
class PasswordPolicyRepository @Inject constructor(private val provider: ApiProvider) {

    private val policies = ConcurrentHashMap<String, List<PasswordPolicy>>()

    suspend fun getPasswordPolicies(userId: UserId?, refresh: Boolean = false): List<PasswordPolicy> {
        val key = userId?.id.orEmpty()
        // refresh skips the cache but still overwrites it. A failed fetch throws from valueOrThrow
        // and caches nothing. Two first calls made at once can both fetch, and the list of
        // whichever finishes later is stored.
        if (!refresh) policies[key]?.let { return it }
        return provider.get<PasswordPolicyApi>(userId).invoke { getPasswordPolicies() }.valueOrThrow.policies
            .map { PasswordPolicy(it.name, it.state, it.requirementMessage, it.errorMessage, it.regex, it.hideIfValid == 1) }
            .also { policies[key] = it }
    }
}
