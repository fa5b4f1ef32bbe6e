/*
 * Dagger module that only pulls in BusinessBackupModule's bindings, declaring none itself.
 */
package proton.android.authenticator.business.backups.di;

import dagger.Module;

@Module(
    includes = {
        BusinessBackupModule.class
    }
)
public final class HiltWrapper_BusinessBackupModule {
}
