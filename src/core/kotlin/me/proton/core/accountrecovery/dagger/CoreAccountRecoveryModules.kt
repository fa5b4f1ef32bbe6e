/*
 * Dagger modules that bind the account-recovery interfaces to their data-layer classes. The
 * feature check is bound in a module separate from the repository.
 */
package me.proton.core.accountrecovery.dagger

import dagger.Binds
import dagger.Module
import me.proton.core.accountrecovery.data.IsAccountRecoveryResetEnabledImpl
import me.proton.core.accountrecovery.data.repository.AccountRecoveryRepositoryImpl
import me.proton.core.accountrecovery.domain.IsAccountRecoveryResetEnabled
import me.proton.core.accountrecovery.domain.repository.AccountRecoveryRepository

@Module
interface CoreAccountRecoveryModule {
    @Binds
    fun bindAccountRecoveryRepository(impl: AccountRecoveryRepositoryImpl): AccountRecoveryRepository
}

@Module
interface CoreAccountRecoveryFeaturesModule {
    @Binds
    fun bindIsAccountRecoveryResetEnabled(impl: IsAccountRecoveryResetEnabledImpl): IsAccountRecoveryResetEnabled
}
