/*
 * Binds the challenge interfaces to their database-backed implementations in the singleton
 * component. The manager is one shared instance. The repository binding is unscoped, so each
 * injection site gets its own ChallengeRepositoryImpl.
 */
package me.proton.core.challenge.dagger

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.proton.core.challenge.data.ChallengeManagerImpl
import me.proton.core.challenge.data.repository.ChallengeRepositoryImpl
import me.proton.core.challenge.domain.ChallengeManager
import me.proton.core.challenge.domain.repository.ChallengeRepository

@Module
@InstallIn(SingletonComponent::class)
interface CoreChallengeModule {

    @Binds
    @Singleton
    fun bindChallengeManager(impl: ChallengeManagerImpl): ChallengeManager

    @Binds
    fun bindChallengeRepository(impl: ChallengeRepositoryImpl): ChallengeRepository
}
