/*
 * Registers ImportOnboardingViewModel in Hilt's view model multibindings. BindsModule puts the
 * injected instance into a map keyed by the class's full name, and KeyModule adds the same name to
 * a set of strings.
 */
package proton.android.authenticator.features.imports.onboarding.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportOnboardingViewModel_HiltModules {
  private ImportOnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey value must equal the string KeyModule provides, character for character.
     * Otherwise the map entry and the set entry name different keys.
     */
    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.imports.onboarding.presentation.ImportOnboardingViewModel")
    public abstract ViewModel binds(ImportOnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to the string set. It must stay identical to the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.imports.onboarding.presentation.ImportOnboardingViewModel";
    }
  }
}
