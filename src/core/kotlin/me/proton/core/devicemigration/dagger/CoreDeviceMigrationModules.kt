/*
 * Hilt modules that wire up device migration. Two singleton bindings map the availability and
 * feature-toggle interfaces to their implementations. A view-model-scoped provider builds
 * ObserveEdmCode with its default validity, since that class has no @Inject constructor.
 */
package me.proton.core.devicemigration.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.components.SingletonComponent
import me.proton.core.devicemigration.data.feature.IsEasyDeviceMigrationEnabledImpl
import me.proton.core.devicemigration.data.usecase.IsEasyDeviceMigrationAvailableImpl
import me.proton.core.devicemigration.domain.feature.IsEasyDeviceMigrationEnabled
import me.proton.core.devicemigration.domain.usecase.GenerateEdmCode
import me.proton.core.devicemigration.domain.usecase.IsEasyDeviceMigrationAvailable
import me.proton.core.devicemigration.domain.usecase.ObserveEdmCode

@Module
@InstallIn(SingletonComponent::class)
interface CoreDeviceMigrationModule {
    @Binds
    fun bindIsEasyDeviceMigrationAvailable(impl: IsEasyDeviceMigrationAvailableImpl): IsEasyDeviceMigrationAvailable
}

@Module
@InstallIn(SingletonComponent::class)
interface CoreDeviceMigrationFeaturesModule {
    @Binds
    fun bindIsEasyDeviceMigrationEnabled(impl: IsEasyDeviceMigrationEnabledImpl): IsEasyDeviceMigrationEnabled
}

@Module
@InstallIn(ViewModelComponent::class)
class CoreDeviceMigrationViewModelModule {
    /**
     * The provider is unscoped, so every view model that injects ObserveEdmCode gets a new
     * instance.
     */
    @Provides
    fun provideObserveEdmCode(generateEdmCode: GenerateEdmCode): ObserveEdmCode = ObserveEdmCode(generateEdmCode)
}
