/*
 * Binds the public-address repository and declares its verifier optional: the repository gets an
 * Optional that stays empty unless another module binds a verifier.
 */
package me.proton.core.key.dagger

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import me.proton.core.key.data.repository.PublicAddressRepositoryImpl
import me.proton.core.key.domain.repository.PublicAddressRepository
import me.proton.core.key.domain.repository.PublicAddressVerifier

@Module
interface CoreKeyModule {
    @Binds
    fun bindPublicAddressRepository(impl: PublicAddressRepositoryImpl): PublicAddressRepository

    @BindsOptionalOf
    fun optionalPublicAddressVerifier(): PublicAddressVerifier
}
