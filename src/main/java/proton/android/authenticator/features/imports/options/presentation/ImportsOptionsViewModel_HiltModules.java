/*
 * Registers ImportsOptionsViewModel with Hilt. BindsModule adds the instance to a ViewModel map
 * under the class's full name, and KeyModule puts that same name into a set of strings.
 */
package proton.android.authenticator.features.imports.options.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportsOptionsViewModel_HiltModules {
  private ImportsOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key has to match the string in KeyModule exactly, so both bindings name one view
     * model.
     */
    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.imports.options.presentation.ImportsOptionsViewModel")
    public abstract ViewModel binds(ImportsOptionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a single name to the string set. It is kept equal to the StringKey above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.imports.options.presentation.ImportsOptionsViewModel";
    }
  }
}
