/*
 * Wraps KeyModule.provide() as a Dagger factory of String, so get() and the static provide()
 * return the same view model name. The factory carries no state, so create() always hands out one
 * shared instance held in InstanceHolder.
 */
package proton.android.authenticator.features.onboarding.biometrics.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnboardingBiometricsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnboardingBiometricsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnboardingBiometricsViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder class only on the first call to create(), which builds exactly
  // one instance.
  private static final class InstanceHolder {
    private static final OnboardingBiometricsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingBiometricsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
