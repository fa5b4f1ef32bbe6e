/*
 * Declares Dagger bindings from the auth domain interfaces to their data implementations, in two
 * modules: one for repositories, data sources and the missing-scope listener, and one for the auth
 * feature flags. @Binds methods are abstract and never called. Dagger uses them so that injecting
 * an interface yields its implementation, which must itself be injectable.
 */
package me.proton.core.auth.dagger

import dagger.Binds
import dagger.Module
import me.proton.core.auth.data.MissingScopeListenerImpl
import me.proton.core.auth.data.feature.IsCommonPasswordCheckEnabledImpl
import me.proton.core.auth.data.feature.IsCredentialLessEnabledImpl
import me.proton.core.auth.data.feature.IsFido2EnabledImpl
import me.proton.core.auth.data.feature.IsLoginTwoStepEnabledImpl
import me.proton.core.auth.data.feature.IsSsoCustomTabEnabledImpl
import me.proton.core.auth.data.feature.IsSsoEnabledImpl
import me.proton.core.auth.data.repository.AuthDeviceLocalDataSourceImpl
import me.proton.core.auth.data.repository.AuthDeviceRemoteDataSourceImpl
import me.proton.core.auth.data.repository.AuthDeviceRepositoryImpl
import me.proton.core.auth.data.repository.AuthRepositoryImpl
import me.proton.core.auth.data.repository.DeviceSecretRepositoryImpl
import me.proton.core.auth.data.repository.MemberDeviceLocalDataSourceImpl
import me.proton.core.auth.data.repository.MemberDeviceRemoteDataSourceImpl
import me.proton.core.auth.data.repository.MemberDeviceRepositoryImpl
import me.proton.core.auth.data.repository.SignupRepositoryImpl
import me.proton.core.auth.domain.feature.IsCommonPasswordCheckEnabled
import me.proton.core.auth.domain.feature.IsCredentialLessEnabled
import me.proton.core.auth.domain.feature.IsFido2Enabled
import me.proton.core.auth.domain.feature.IsLoginTwoStepEnabled
import me.proton.core.auth.domain.feature.IsSsoCustomTabEnabled
import me.proton.core.auth.domain.feature.IsSsoEnabled
import me.proton.core.auth.domain.repository.AuthDeviceLocalDataSource
import me.proton.core.auth.domain.repository.AuthDeviceRemoteDataSource
import me.proton.core.auth.domain.repository.AuthDeviceRepository
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.auth.domain.repository.DeviceSecretRepository
import me.proton.core.auth.domain.repository.MemberDeviceLocalDataSource
import me.proton.core.auth.domain.repository.MemberDeviceRemoteDataSource
import me.proton.core.auth.domain.repository.MemberDeviceRepository
import me.proton.core.auth.domain.repository.SignupRepository
import me.proton.core.network.domain.scopes.MissingScopeListener
import javax.inject.Singleton

/**
 * Only the missing-scope listener is scoped here, so any other sharing depends on scopes declared
 * on the implementation classes.
 */
@Module
interface CoreAuthModule {
    @Binds
    fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    /**
     * Singleton so every injector shares one listener: a call waiting in onMissingScope and the
     * screen reporting success or failure must reach the same mutex, state flow and result
     * channel.
     */
    @Binds
    @Singleton
    fun bindMissingScopeListener(impl: MissingScopeListenerImpl): MissingScopeListener

    @Binds
    fun bindAuthDeviceRepository(impl: AuthDeviceRepositoryImpl): AuthDeviceRepository

    /**
     * Auth devices are reached through a local and a remote data source, each bound separately
     * from the device repository.
     */
    @Binds
    fun bindAuthDeviceLocalDataSource(impl: AuthDeviceLocalDataSourceImpl): AuthDeviceLocalDataSource

    @Binds
    fun bindAuthDeviceRemoteDataSource(impl: AuthDeviceRemoteDataSourceImpl): AuthDeviceRemoteDataSource

    @Binds
    fun bindMemberDeviceRepository(impl: MemberDeviceRepositoryImpl): MemberDeviceRepository

    /**
     * Member devices follow the same local and remote split as auth devices.
     */
    @Binds
    fun bindMemberDeviceLocalDataSource(impl: MemberDeviceLocalDataSourceImpl): MemberDeviceLocalDataSource

    @Binds
    fun bindMemberDeviceRemoteDataSource(impl: MemberDeviceRemoteDataSourceImpl): MemberDeviceRemoteDataSource

    @Binds
    fun bindDeviceSecretRepository(impl: DeviceSecretRepositoryImpl): DeviceSecretRepository

    @Binds
    fun bindSignupRepository(impl: SignupRepositoryImpl): SignupRepository
}

/**
 * Feature flag bindings, in a module separate from the repository bindings; each flag interface
 * maps to one implementation.
 */
@Module
interface CoreAuthFeaturesModule {
    @Binds
    fun bindIsCredentialLessEnabled(impl: IsCredentialLessEnabledImpl): IsCredentialLessEnabled

    @Binds
    fun bindIsFido2Enabled(impl: IsFido2EnabledImpl): IsFido2Enabled

    @Binds
    fun bindIsLoginTwoStepEnabled(impl: IsLoginTwoStepEnabledImpl): IsLoginTwoStepEnabled

    @Binds
    fun bindIsSsoCustomTabEnabled(impl: IsSsoCustomTabEnabledImpl): IsSsoCustomTabEnabled

    @Binds
    fun bindIsSsoEnabled(impl: IsSsoEnabledImpl): IsSsoEnabled

    @Binds
    fun bindIsCommonPasswordCheckEnabled(impl: IsCommonPasswordCheckEnabledImpl): IsCommonPasswordCheckEnabled
}
