/*
 * Makes ImportsCompletionViewModel reachable through Hilt's view model lookup. BindsModule binds
 * the concrete view model into a ViewModel map under its fully qualified class name, and KeyModule
 * contributes the same name to a set of strings.
 */
package proton.android.authenticator.features.imports.completion.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportsCompletionViewModel_HiltModules {
  private ImportsCompletionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.imports.completion.presentation.ImportsCompletionViewModel")
    public abstract ViewModel binds(ImportsCompletionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey above; moving or renaming the class requires changing
      // both strings together.
      return "proton.android.authenticator.features.imports.completion.presentation.ImportsCompletionViewModel";
    }
  }
}
