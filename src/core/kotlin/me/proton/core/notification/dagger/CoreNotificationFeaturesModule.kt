/*
 * Tells Hilt which presentation class implements each notification use-case interface of the
 * domain layer, in the app-wide singleton component. Code that injects a use-case interface gets
 * the matching Impl. Hilt must be able to construct each Impl itself, and any scope an Impl has
 * comes from its own annotation, because these bindings add none.
 */
package me.proton.core.notification.dagger

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.notification.domain.usecase.CancelNotificationView
import me.proton.core.notification.domain.usecase.ConfigureNotificationChannel
import me.proton.core.notification.domain.usecase.GetNotificationChannelId
import me.proton.core.notification.domain.usecase.IsNotificationsEnabled
import me.proton.core.notification.domain.usecase.IsNotificationsPermissionRequestEnabled
import me.proton.core.notification.domain.usecase.ObservePushNotifications
import me.proton.core.notification.domain.usecase.ReplaceNotificationViews
import me.proton.core.notification.domain.usecase.ShowNotificationView
import me.proton.core.notification.presentation.usecase.CancelNotificationViewImpl
import me.proton.core.notification.presentation.usecase.ConfigureNotificationChannelImpl
import me.proton.core.notification.presentation.usecase.GetNotificationChannelIdImpl
import me.proton.core.notification.presentation.usecase.IsNotificationsEnabledImpl
import me.proton.core.notification.presentation.usecase.IsNotificationsPermissionRequestEnabledImpl
import me.proton.core.notification.presentation.usecase.ObservePushNotificationsImpl
import me.proton.core.notification.presentation.usecase.ReplaceNotificationViewsImpl
import me.proton.core.notification.presentation.usecase.ShowNotificationViewImpl

@Module
@InstallIn(SingletonComponent::class)
interface CoreNotificationFeaturesModule {
    /**
     * Each line maps one interface to its Impl. Binding a second class to the same interface would
     * be a duplicate-binding error at compile time.
     */
    @Binds fun bindCancelNotificationView(impl: CancelNotificationViewImpl): CancelNotificationView
    @Binds fun bindConfigureNotificationChannel(impl: ConfigureNotificationChannelImpl): ConfigureNotificationChannel
    @Binds fun bindGetNotificationChannelId(impl: GetNotificationChannelIdImpl): GetNotificationChannelId
    @Binds fun bindIsNotificationsEnabled(impl: IsNotificationsEnabledImpl): IsNotificationsEnabled
    @Binds fun bindIsNotificationsPermissionRequestEnabled(impl: IsNotificationsPermissionRequestEnabledImpl): IsNotificationsPermissionRequestEnabled
    @Binds fun bindObservePushNotifications(impl: ObservePushNotificationsImpl): ObservePushNotifications
    @Binds fun bindReplaceNotificationViews(impl: ReplaceNotificationViewsImpl): ReplaceNotificationViews
    @Binds fun bindShowNotificationView(impl: ShowNotificationViewImpl): ShowNotificationView
}
