/*
 * Supplies a Boolean flag that the module computes from AppConfig. get pulls the config from its
 * provider on each call and boxes the primitive from the static method, which forwards straight to
 * the module companion. create and the constructor build the same factory.
 */
package proton.android.authenticator.app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class ApplicationModule_Companion_ProvideSupportUpgradePaidPlans$app_playProdReleaseFactory implements Factory<Boolean> {
  private final Provider<AppConfig> configProvider;

  public ApplicationModule_Companion_ProvideSupportUpgradePaidPlans$app_playProdReleaseFactory(
      Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed, so callers of get never see null.
    return provideSupportUpgradePaidPlans$app_playProdRelease(configProvider.get());
  }

  public static ApplicationModule_Companion_ProvideSupportUpgradePaidPlans$app_playProdReleaseFactory create(
      Provider<AppConfig> configProvider) {
    return new ApplicationModule_Companion_ProvideSupportUpgradePaidPlans$app_playProdReleaseFactory(configProvider);
  }

  public static boolean provideSupportUpgradePaidPlans$app_playProdRelease(AppConfig config) {
    // No null check here, since a primitive boolean always has a value.
    return ApplicationModule.Companion.provideSupportUpgradePaidPlans$app_playProdRelease(config);
  }
}
