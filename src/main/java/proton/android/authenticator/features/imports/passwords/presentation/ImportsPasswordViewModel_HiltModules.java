/*
 * Registers ImportsPasswordViewModel with Hilt's view model bindings. BindsModule maps the full
 * class name to the injected instance, and KeyModule contributes the same name to a string set.
 */
package proton.android.authenticator.features.imports.passwords.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportsPasswordViewModel_HiltModules {
  private ImportsPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule must stay identical, or the two bindings stop
     * naming the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.imports.passwords.presentation.ImportsPasswordViewModel")
    public abstract ViewModel binds(ImportsPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one element to the string set. It is the same text as the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.imports.passwords.presentation.ImportsPasswordViewModel";
    }
  }
}
