/*
 * Reads and writes feature flags over the API for one user, passing the userId (null for no user)
 * to ApiProvider, and turns the responses into FeatureFlag objects. Errors are thrown rather than
 * returned: valueOrThrow on the two reads and throwIfError on the write.
 */
package me.proton.core.featureflag.data.remote

import java.util.Optional
import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.entity.Scope
import me.proton.core.featureflag.domain.repository.FeatureFlagContextProvider
import me.proton.core.featureflag.domain.repository.FeatureFlagRemoteDataSource
import me.proton.core.network.data.ApiProvider

class FeatureFlagRemoteDataSourceImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val featureFlagContextProvider: Optional<FeatureFlagContextProvider>
) : FeatureFlagRemoteDataSource {

    override suspend fun get(userId: UserId?, ids: Set<FeatureId>): List<FeatureFlag> =
        apiProvider.get<FeatureFlagApi>(userId).invoke {
            // The codes are joined with commas, so {A, B} is sent as "A,B". Each returned flag is
            // tagged with the requested userId, not with anything in the response.
            getFeatureFlags(ids.joinToString(",") { it.id }).features.map {
                FeatureFlag(
                    userId = userId,
                    featureId = FeatureId(it.code),
                    scope = if (it.global) Scope.Global else Scope.User,
                    defaultValue = it.defaultValue,
                    value = it.value
                )
            }
        }.valueOrThrow

    override suspend fun getAll(userId: UserId?): List<FeatureFlag> {
        // When no context provider is bound, the Optional is empty. A null property map also
        // becomes an empty map, so the request then carries no query parameters.
        val context = featureFlagContextProvider.orElse(null)?.getContextProperties().orEmpty()
        return apiProvider.get<FeatureFlagApi>(userId).invoke {
            getUnleashToggles(context).toggles.map {
                // Every toggle is stored under Scope.Unleash with defaultValue false. Only value
                // comes from the response.
                FeatureFlag(userId, FeatureId(it.name), Scope.Unleash, defaultValue = false, value = it.enabled)
            }
        }.valueOrThrow
    }

    override suspend fun update(userId: UserId?, featureId: FeatureId, value: Boolean) {
        apiProvider.get<FeatureFlagApi>(userId).invoke {
            // Only errors matter here; the returned JSON body is discarded.
            putFeatureFlag(featureId.id, PutFeatureFlagRequest(value))
        }.throwIfError()
    }
}
