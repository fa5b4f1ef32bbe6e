/*
 * Dagger modules that wire the user settings data layer. The interface module binds the settings
 * local and remote data sources, the settings repository and the organization repository to their
 * implementations. The object module builds the device settings chain by hand: the application
 * Context gives a LocalSettingsDataStoreProvider, which feeds the local data source, which feeds
 * the repository.
 */
package me.proton.core.usersettings.dagger

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.usersettings.data.api.UserSettingsRemoteDataSourceImpl
import me.proton.core.usersettings.data.db.UserSettingsLocalDataSourceImpl
import me.proton.core.usersettings.data.local.DeviceSettingsLocalDataSource
import me.proton.core.usersettings.data.local.DeviceSettingsLocalDataSourceImpl
import me.proton.core.usersettings.data.local.LocalSettingsDataStoreProvider
import me.proton.core.usersettings.data.repository.DeviceSettingsRepositoryImpl
import me.proton.core.usersettings.data.repository.OrganizationRepositoryImpl
import me.proton.core.usersettings.data.repository.UserSettingsRepositoryImpl
import me.proton.core.usersettings.domain.repository.DeviceSettingsRepository
import me.proton.core.usersettings.domain.repository.OrganizationRepository
import me.proton.core.usersettings.domain.repository.UserSettingsLocalDataSource
import me.proton.core.usersettings.domain.repository.UserSettingsRemoteDataSource
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import javax.inject.Singleton

@Module
interface CoreUserSettingsModule {
    @Binds
    fun bindUserSettingsLocalDataSource(impl: UserSettingsLocalDataSourceImpl): UserSettingsLocalDataSource

    @Binds
    fun bindUserSettingsRemoteDataSource(impl: UserSettingsRemoteDataSourceImpl): UserSettingsRemoteDataSource

    @Binds
    @Singleton
    fun bindUserSettingsRepository(impl: UserSettingsRepositoryImpl): UserSettingsRepository

    @Binds
    fun bindOrganizationRepository(impl: OrganizationRepositoryImpl): OrganizationRepository
}

@Module
object CoreDeviceSettingsModule {
    @Provides
    @Singleton
    fun provideLocalSettingsDataStoreProvider(@ApplicationContext context: Context): LocalSettingsDataStoreProvider =
        LocalSettingsDataStoreProvider(context)

    @Provides
    @Singleton
    fun provideDeviceSettingsLocalDataSource(provider: LocalSettingsDataStoreProvider): DeviceSettingsLocalDataSource =
        DeviceSettingsLocalDataSourceImpl(provider)

    @Provides
    @Singleton
    fun provideDeviceSettingsRepository(dataSource: DeviceSettingsLocalDataSource): DeviceSettingsRepository =
        DeviceSettingsRepositoryImpl(dataSource)
}
