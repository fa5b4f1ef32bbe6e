/*
 * A module with no bindings of its own. It only includes BusinessProtonAppsModule, so installing
 * it brings that module's bindings in.
 */
package proton.android.authenticator.protonapps.di;

import dagger.Module;

@Module(
    includes = BusinessProtonAppsModule.class
)
public final class HiltWrapper_BusinessProtonAppsModule {
}
