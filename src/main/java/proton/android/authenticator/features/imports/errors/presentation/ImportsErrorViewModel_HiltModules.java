/*
 * Registers ImportsErrorViewModel for Hilt's view model lookup with two Dagger modules.
 * BindsModule maps the fully qualified class name to the view model as a ViewModel, and KeyModule
 * adds that same name to a set of strings.
 */
package proton.android.authenticator.features.imports.errors.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportsErrorViewModel_HiltModules {
  private ImportsErrorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.imports.errors.presentation.ImportsErrorViewModel")
    public abstract ViewModel binds(ImportsErrorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Duplicates the StringKey in BindsModule, so both must change together if the class is
      // renamed or moved.
      return "proton.android.authenticator.features.imports.errors.presentation.ImportsErrorViewModel";
    }
  }
}
