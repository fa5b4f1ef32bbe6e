/*
 * Hilt module in the singleton component that binds the push data source and repository interfaces
 * to their implementations, so PushRepositoryImpl receives its two data sources by injection.
 * @Binds adds no scope, so sharing instances depends on the implementations' own annotations.
 */
package me.proton.core.push.hilt

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.push.data.local.PushLocalDataSourceImpl
import me.proton.core.push.data.remote.PushRemoteDataSourceImpl
import me.proton.core.push.data.repository.PushRepositoryImpl
import me.proton.core.push.domain.local.PushLocalDataSource
import me.proton.core.push.domain.remote.PushRemoteDataSource
import me.proton.core.push.domain.repository.PushRepository

@Module
@InstallIn(SingletonComponent::class)
interface PushModule {

    @Binds
    fun bindPushLocalDataSource(impl: PushLocalDataSourceImpl): PushLocalDataSource

    @Binds
    fun bindPushRemoteDataSource(impl: PushRemoteDataSourceImpl): PushRemoteDataSource

    @Binds
    fun bindPushRepository(impl: PushRepositoryImpl): PushRepository
}
