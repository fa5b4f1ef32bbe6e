/*
 * Supplies an AccountType for injection by reading an AppConfig from its provider and passing it
 * to the ApplicationModule companion method. get fetches the config on every call and delegates to
 * the static method, which also rejects a null result, so both paths yield the same checked value.
 */
package proton.android.authenticator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class ApplicationModule_Companion_ProvideAccountType$app_playProdReleaseFactory implements Factory<AccountType> {
  /**
   * Asked again on each get call; the factory caches neither the config nor the result.
   */
  private final Provider<AppConfig> configProvider;

  public ApplicationModule_Companion_ProvideAccountType$app_playProdReleaseFactory(
      Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AccountType get() {
    return provideAccountType$app_playProdRelease(configProvider.get());
  }

  public static ApplicationModule_Companion_ProvideAccountType$app_playProdReleaseFactory create(
      Provider<AppConfig> configProvider) {
    return new ApplicationModule_Companion_ProvideAccountType$app_playProdReleaseFactory(configProvider);
  }

  public static AccountType provideAccountType$app_playProdRelease(AppConfig config) {
    // checkNotNullFromProvides throws if the companion returns null, so a missing account type
    // fails here at injection rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideAccountType$app_playProdRelease(config));
  }
}
