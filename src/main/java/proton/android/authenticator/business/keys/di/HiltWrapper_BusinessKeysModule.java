/*
 * Dagger module with no bindings of its own; it brings in BusinessKeysModule's bindings.
 */
package proton.android.authenticator.business.keys.di;

import dagger.Module;

@Module(
    includes = BusinessKeysModule.class
)
public final class HiltWrapper_BusinessKeysModule {
}
