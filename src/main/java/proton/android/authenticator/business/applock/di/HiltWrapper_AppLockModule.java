/*
 * Pulls AppLockModule's bindings into the Hilt graph through an empty wrapper module.
 */
package proton.android.authenticator.business.applock.di;

@dagger.Module(
    includes = AppLockModule.class
)
public final class HiltWrapper_AppLockModule {
}
