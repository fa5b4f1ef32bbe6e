/*
 * Registers OnboardingBiometricsViewModel with Hilt. BindsModule maps the ViewModel under the view
 * model's fully qualified class name, and KeyModule adds that same name to a string set. Both
 * literals must match each other and the class name, so renaming or moving the class means
 * updating both.
 */
package proton.android.authenticator.features.onboarding.biometrics.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardingBiometricsViewModel_HiltModules {
  private OnboardingBiometricsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.onboarding.biometrics.presentation.OnboardingBiometricsViewModel")
    public abstract ViewModel binds(OnboardingBiometricsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.onboarding.biometrics.presentation.OnboardingBiometricsViewModel";
    }
  }
}
