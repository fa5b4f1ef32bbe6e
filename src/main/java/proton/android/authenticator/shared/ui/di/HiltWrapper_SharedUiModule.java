/*
 * An empty module whose only role is to include SharedUiModule and bring its bindings into the
 * graph.
 */
package proton.android.authenticator.shared.ui.di;

import dagger.Module;

@Module(includes = SharedUiModule.class)
public final class HiltWrapper_SharedUiModule {
}
