/*
 * Empty class whose Module annotation brings ApplicationModule's bindings into the graph.
 */
package proton.android.authenticator.app.di;

import dagger.Module;

@Module(
    includes = {
        ApplicationModule.class
    }
)
public final class HiltWrapper_ApplicationModule {
}
