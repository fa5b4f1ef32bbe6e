/*
 * Pulls NavigationModule's bindings into Dagger by including it, and adds no bindings of its own.
 */
package proton.android.authenticator.navigation.di;

import dagger.Module;

@Module(includes = NavigationModule.class)
public final class HiltWrapper_NavigationModule {
}
