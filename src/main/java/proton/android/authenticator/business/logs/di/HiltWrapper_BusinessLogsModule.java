/*
 * Dagger module with no bindings of its own; it brings in BusinessLogsModule's bindings.
 */
package proton.android.authenticator.business.logs.di;

import dagger.Module;

@Module(
    includes = BusinessLogsModule.class
)
public final class HiltWrapper_BusinessLogsModule {
}
