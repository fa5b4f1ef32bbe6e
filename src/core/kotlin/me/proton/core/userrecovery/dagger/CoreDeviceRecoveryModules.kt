/*
 * Dagger modules that bind each device recovery interface to its implementation, so injection
 * sites ask for the domain interface and receive the data or presentation class.
 */
package me.proton.core.userrecovery.dagger

import dagger.Binds
import dagger.Module
import me.proton.core.userrecovery.data.CanUserDeviceRecoverImpl
import me.proton.core.userrecovery.data.IsDeviceRecoveryEnabledImpl
import me.proton.core.userrecovery.data.repository.DeviceRecoveryRepositoryImpl
import me.proton.core.userrecovery.data.worker.UserRecoveryWorkerManagerImpl
import me.proton.core.userrecovery.domain.CanUserDeviceRecover
import me.proton.core.userrecovery.domain.IsDeviceRecoveryEnabled
import me.proton.core.userrecovery.domain.repository.DeviceRecoveryRepository
import me.proton.core.userrecovery.domain.usecase.ShowDeviceRecoveryNotification
import me.proton.core.userrecovery.domain.worker.UserRecoveryWorkerManager
import me.proton.core.userrecovery.presentation.compose.usecase.ShowDeviceRecoveryNotificationImpl

/**
 * Binds the repository, the worker manager, the recoverability check and the notification; the
 * notification implementation comes from the presentation layer.
 */
@Module
interface CoreDeviceRecoveryModule {
    @Binds
    fun bindDeviceRecoveryRepository(impl: DeviceRecoveryRepositoryImpl): DeviceRecoveryRepository

    @Binds
    fun bindUserRecoveryWorkerManager(impl: UserRecoveryWorkerManagerImpl): UserRecoveryWorkerManager

    @Binds
    fun bindCanUserDeviceRecover(impl: CanUserDeviceRecoverImpl): CanUserDeviceRecover

    @Binds
    fun bindShowDeviceRecoveryNotification(impl: ShowDeviceRecoveryNotificationImpl): ShowDeviceRecoveryNotification
}

/**
 * Holds only the on/off check, apart from the other bindings, so it can be included or replaced on
 * its own.
 */
@Module
interface CoreDeviceRecoveryFeaturesModule {
    @Binds
    fun bindIsDeviceRecoveryEnabled(impl: IsDeviceRecoveryEnabledImpl): IsDeviceRecoveryEnabled
}
