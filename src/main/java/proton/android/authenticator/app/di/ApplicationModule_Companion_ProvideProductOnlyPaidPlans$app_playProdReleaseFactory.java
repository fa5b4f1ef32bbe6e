/*
 * Supplies a Boolean flag that the module computes from AppConfig. get reads the config through
 * its provider and returns the static method's primitive result boxed as a Boolean. The static
 * method can be called directly with a config when no provider is involved.
 */
package proton.android.authenticator.app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class ApplicationModule_Companion_ProvideProductOnlyPaidPlans$app_playProdReleaseFactory implements Factory<Boolean> {
  private final Provider<AppConfig> configProvider;

  public ApplicationModule_Companion_ProvideProductOnlyPaidPlans$app_playProdReleaseFactory(
      Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from the static method is autoboxed here, so get never returns null.
    return provideProductOnlyPaidPlans$app_playProdRelease(configProvider.get());
  }

  public static ApplicationModule_Companion_ProvideProductOnlyPaidPlans$app_playProdReleaseFactory create(
      Provider<AppConfig> configProvider) {
    return new ApplicationModule_Companion_ProvideProductOnlyPaidPlans$app_playProdReleaseFactory(configProvider);
  }

  public static boolean provideProductOnlyPaidPlans$app_playProdRelease(AppConfig config) {
    // No null check is applied because a primitive boolean cannot be null, unlike the object-typed
    // factories.
    return ApplicationModule.Companion.provideProductOnlyPaidPlans$app_playProdRelease(config);
  }
}
