/*
 * Binds the notification storage interfaces to their implementations in the singleton component:
 * the repository, and the local data source over the notification database.
 */
package me.proton.core.notification.dagger

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.notification.data.local.NotificationLocalDataSourceImpl
import me.proton.core.notification.data.repository.NotificationRepositoryImpl
import me.proton.core.notification.domain.repository.NotificationLocalDataSource
import me.proton.core.notification.domain.repository.NotificationRepository

@Module
@InstallIn(SingletonComponent::class)
interface CoreNotificationModule {

    /**
     * Any class that injects NotificationLocalDataSource gets NotificationLocalDataSourceImpl.
     */
    @Binds
    fun bindNotificationLocalDataSource(impl: NotificationLocalDataSourceImpl): NotificationLocalDataSource

    @Binds
    fun bindNotificationRepository(impl: NotificationRepositoryImpl): NotificationRepository
}
