/*
 * Binds each shared interface to its implementation, each as a singleton, so every injection point
 * in the same component gets one shared instance; the implementations are built through their
 * injected constructors.
 */
package proton.android.authenticator.shared.common.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import proton.android.authenticator.app.configs.AuthenticatorAppConfig
import proton.android.authenticator.shared.common.domain.configs.AppConfig
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.common.domain.dispatchers.NotificationDispatcher
import proton.android.authenticator.shared.common.domain.dispatchers.SnackbarDispatcher
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus
import proton.android.authenticator.shared.common.domain.providers.TimeProvider
import proton.android.authenticator.shared.common.domain.scanners.QrScanner
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.infrastructure.dispatchers.NotificationDispatcherImpl
import proton.android.authenticator.shared.common.infrastructure.dispatchers.SnackbarDispatcherImpl
import proton.android.authenticator.shared.common.infrastructure.providers.TimeProviderImpl
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus
import proton.android.authenticator.shared.common.infrastructure.scanners.QrScannerImpl

@Module
abstract class SharedCommonModule {

    /**
     * Commands from any caller go through this one bus instance.
     */
    @Binds
    @Singleton
    internal abstract fun bindCommandBus(impl: InMemoryCommandBus): CommandBus

    /**
     * Queries from any caller go through this one bus instance.
     */
    @Binds
    @Singleton
    internal abstract fun bindQueryBus(impl: InMemoryQueryBus): QueryBus

    /**
     * The app config comes from the app's own configuration class.
     */
    @Binds
    @Singleton
    internal abstract fun bindAppConfig(impl: AuthenticatorAppConfig): AppConfig

    /**
     * AppDispatchersImpl hands out the standard Main, Default and IO dispatchers.
     */
    @Binds
    @Singleton
    internal abstract fun bindAppDispatchers(impl: AppDispatchersImpl): AppDispatchers

    /**
     * TimeProviderImpl reads the system clock in milliseconds.
     */
    @Binds
    @Singleton
    internal abstract fun bindTimeProvider(impl: TimeProviderImpl): TimeProvider

    /** One instance, so that what any screen dispatches reaches the one collector. */
    @Binds
    @Singleton
    internal abstract fun bindSnackbarDispatcher(impl: SnackbarDispatcherImpl): SnackbarDispatcher

    /**
     * NotificationDispatcherImpl holds the application context and one notification manager for
     * the app's lifetime.
     */
    @Binds
    @Singleton
    internal abstract fun bindNotificationDispatcher(impl: NotificationDispatcherImpl): NotificationDispatcher

    /**
     * A singleton, so QrScannerImpl's lazily created native scanner is made at most once for the
     * app.
     */
    @Binds
    @Singleton
    internal abstract fun bindQrScanner(impl: QrScannerImpl): QrScanner

}
