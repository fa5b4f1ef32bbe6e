/*
 * Dagger bindings that map the user and address domain interfaces to their data implementations,
 * split into modules for data sources, repositories and managers. None of these modules declares
 * @InstallIn, so whatever includes them decides the component. A binding marked @Singleton gives
 * one shared instance per component; an unmarked one creates a new instance at each injection,
 * unless the implementation class is scoped itself.
 */
package me.proton.core.user.dagger

import dagger.Binds
import dagger.Module
import dagger.BindsOptionalOf
import me.proton.core.key.data.repository.KeySaltRepositoryImpl
import me.proton.core.key.data.repository.PrivateKeyRepositoryImpl
import me.proton.core.key.domain.repository.KeySaltRepository
import me.proton.core.key.domain.repository.PrivateKeyRepository
import me.proton.core.user.data.UserAddressManagerImpl
import me.proton.core.user.data.UserManagerImpl
import me.proton.core.user.data.repository.DomainRepositoryImpl
import me.proton.core.user.data.repository.UserAddressRemoteDataSourceImpl
import me.proton.core.user.data.repository.UserAddressRepositoryImpl
import me.proton.core.user.data.repository.UserLocalDataSourceImpl
import me.proton.core.user.data.repository.UserRemoteDataSourceImpl
import me.proton.core.user.data.repository.UserRepositoryImpl
import me.proton.core.user.domain.SignedKeyListChangeListener
import me.proton.core.user.domain.UserAddressManager
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.repository.DomainRepository
import me.proton.core.user.domain.repository.PassphraseRepository
import me.proton.core.user.domain.repository.UserAddressRemoteDataSource
import me.proton.core.user.domain.repository.UserAddressRepository
import me.proton.core.user.domain.repository.UserLocalDataSource
import me.proton.core.user.domain.repository.UserRemoteDataSource
import me.proton.core.user.domain.repository.UserRepository
import javax.inject.Singleton

@Module
interface CoreUserDataSourceModule {
    @Binds
    fun bindUserLocalDataSource(impl: UserLocalDataSourceImpl): UserLocalDataSource

    @Binds
    fun bindUserRemoteDataSource(impl: UserRemoteDataSourceImpl): UserRemoteDataSource
}

@Module
interface CoreUserAddressDataSourceModule {
    @Binds
    fun bindUserAddressRemoteDataSource(impl: UserAddressRemoteDataSourceImpl): UserAddressRemoteDataSource
}

@Module
interface CoreUserRepositoriesModule {
    @Binds
    @Singleton
    fun bindUserRepository(impl: UserRepositoryImpl): UserRepository

    @Binds
    fun bindPassphraseRepository(impl: UserRepositoryImpl): PassphraseRepository

    @Binds
    @Singleton
    fun bindUserAddressRepository(impl: UserAddressRepositoryImpl): UserAddressRepository

    @Binds
    fun bindDomainRepository(impl: DomainRepositoryImpl): DomainRepository

    /**
     * Key salts get one shared repository per component, while PrivateKeyRepository is created at
     * each injection.
     */
    @Binds
    @Singleton
    fun bindKeySaltRepository(impl: KeySaltRepositoryImpl): KeySaltRepository

    @Binds
    fun bindPrivateKeyRepository(impl: PrivateKeyRepositoryImpl): PrivateKeyRepository

    /**
     * Lets UserManagerImpl take Optional<SignedKeyListChangeListener>, which stays empty unless
     * some other module binds the listener.
     */
    @BindsOptionalOf
    fun optionalSignedKeyListChangeListener(): SignedKeyListChangeListener
}

@Module
interface CoreUserManagersModule {
    /**
     * UserManager is shared per component, while UserAddressManager is created fresh at each
     * injection.
     */
    @Binds
    @Singleton
    fun bindUserManager(impl: UserManagerImpl): UserManager

    @Binds
    fun bindUserAddressManager(impl: UserAddressManagerImpl): UserAddressManager
}
