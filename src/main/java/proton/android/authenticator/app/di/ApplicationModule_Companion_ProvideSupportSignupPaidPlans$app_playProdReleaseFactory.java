/*
 * Supplies a Boolean flag that the module computes from AppConfig. get pulls the config from its
 * provider on each call and boxes the primitive returned by the static method. The static method
 * forwards directly to the module companion.
 */
package proton.android.authenticator.app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class ApplicationModule_Companion_ProvideSupportSignupPaidPlans$app_playProdReleaseFactory implements Factory<Boolean> {
  private final Provider<AppConfig> configProvider;

  public ApplicationModule_Companion_ProvideSupportSignupPaidPlans$app_playProdReleaseFactory(
      Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Boolean get() {
    // Autoboxing the primitive result means this Boolean is never null.
    return provideSupportSignupPaidPlans$app_playProdRelease(configProvider.get());
  }

  public static ApplicationModule_Companion_ProvideSupportSignupPaidPlans$app_playProdReleaseFactory create(
      Provider<AppConfig> configProvider) {
    return new ApplicationModule_Companion_ProvideSupportSignupPaidPlans$app_playProdReleaseFactory(configProvider);
  }

  public static boolean provideSupportSignupPaidPlans$app_playProdRelease(AppConfig config) {
    // Returns the companion's primitive value as is; a primitive cannot be null, so no check is
    // required.
    return ApplicationModule.Companion.provideSupportSignupPaidPlans$app_playProdRelease(config);
  }
}
