/*
 * Empty Dagger module that pulls in BusinessSettingsModule's bindings through includes.
 */
package proton.android.authenticator.business.settings.di;

@dagger.Module(includes = BusinessSettingsModule.class)
public final class HiltWrapper_BusinessSettingsModule {
}
