/*
 * Registers the bindings of BusinessEntryCodesModule with Dagger by listing it as an included
 * module.
 */
package proton.android.authenticator.business.entrycodes.di;

import dagger.Module;

@Module(
    includes = BusinessEntryCodesModule.class
)
public final class HiltWrapper_BusinessEntryCodesModule {
}
