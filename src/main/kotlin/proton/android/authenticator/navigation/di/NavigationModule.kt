/*
 * Binds the two navigation interfaces to their app implementations.
 */
package proton.android.authenticator.navigation.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import proton.android.authenticator.navigation.commands.InMemoryNavigationCommandHandler
import proton.android.authenticator.navigation.domain.commands.NavigationCommandHandler
import proton.android.authenticator.navigation.domain.navigators.NavigationNavigator
import proton.android.authenticator.navigation.navigators.AppNavigationNavigator

@Module
abstract class NavigationModule {

    /**
     * Singleton: the one queue between the senders of commands and the host.
     */
    @Binds
    @Singleton
    internal abstract fun bindNavigationCommandHandler(impl: InMemoryNavigationCommandHandler): NavigationCommandHandler

    /**
     * Unscoped, so each injection site gets its own AppNavigationNavigator, unlike the shared
     * command handler above.
     */
    @Binds
    internal abstract fun bindNavigationNavigator(impl: AppNavigationNavigator): NavigationNavigator

}
