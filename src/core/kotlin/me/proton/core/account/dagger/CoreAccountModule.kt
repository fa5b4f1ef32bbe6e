/*
 * Lets AccountRepository injections receive AccountRepositoryImpl, whose own @Singleton annotation
 * makes it one shared instance.
 */
package me.proton.core.account.dagger

import dagger.Binds
import dagger.Module
import me.proton.core.account.data.repository.AccountRepositoryImpl
import me.proton.core.account.domain.repository.AccountRepository

@Module
interface CoreAccountModule {

    @Binds
    fun bindAccountRepository(impl: AccountRepositoryImpl): AccountRepository
}
