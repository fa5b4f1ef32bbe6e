/*
 * Tells Hilt which data-layer class to inject, in the singleton component, for each feature flag
 * interface. Code that asks for the manager, repository, local or remote data source, or worker
 * manager gets the matching Impl class. The @Binds methods only map types, so any scoping comes
 * from the implementation classes.
 */
package me.proton.core.featureflag.dagger

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.featureflag.data.FeatureFlagManagerImpl
import me.proton.core.featureflag.data.local.FeatureFlagLocalDataSourceImpl
import me.proton.core.featureflag.data.remote.FeatureFlagRemoteDataSourceImpl
import me.proton.core.featureflag.data.remote.worker.FeatureFlagWorkerManagerImpl
import me.proton.core.featureflag.data.repository.FeatureFlagRepositoryImpl
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.FeatureFlagWorkerManager
import me.proton.core.featureflag.domain.repository.FeatureFlagContextProvider
import me.proton.core.featureflag.domain.repository.FeatureFlagLocalDataSource
import me.proton.core.featureflag.domain.repository.FeatureFlagRemoteDataSource
import me.proton.core.featureflag.domain.repository.FeatureFlagRepository

@Module
@InstallIn(SingletonComponent::class)
interface CoreFeatureFlagModule {

    @Binds
    fun bindFeatureFlagManager(impl: FeatureFlagManagerImpl): FeatureFlagManager

    @Binds
    fun bindFeatureFlagRepository(impl: FeatureFlagRepositoryImpl): FeatureFlagRepository

    @Binds
    fun bindFeatureFlagLocalDataSource(impl: FeatureFlagLocalDataSourceImpl): FeatureFlagLocalDataSource

    /**
     * FeatureFlagRemoteDataSourceImpl takes Optional<FeatureFlagContextProvider>, which the
     * optional binding below supplies. The Optional is empty when the app binds no provider.
     */
    @Binds
    fun bindFeatureFlagRemoteDataSource(impl: FeatureFlagRemoteDataSourceImpl): FeatureFlagRemoteDataSource

    @Binds
    fun bindFeatureFlagWorkerManager(impl: FeatureFlagWorkerManagerImpl): FeatureFlagWorkerManager

    /** An app may bind one to tell the rollout service more about the client. */
    @BindsOptionalOf
    fun optionalFeatureFlagContextProvider(): FeatureFlagContextProvider
}
