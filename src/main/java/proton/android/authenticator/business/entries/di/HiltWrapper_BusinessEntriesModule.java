/*
 * Registers the bindings of BusinessEntriesModule with Dagger by listing it as an included module.
 */
package proton.android.authenticator.business.entries.di;

import dagger.Module;

@Module(
    includes = BusinessEntriesModule.class
)
public final class HiltWrapper_BusinessEntriesModule {
}
