/*
 * Supplies the Product value that the module derives from AppConfig. get fetches the config from
 * its provider and passes it to the static method, which forwards it to the module companion and
 * rejects a null result. The constructor and create produce the same factory.
 */
package proton.android.authenticator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.domain.entity.Product;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class ApplicationModule_Companion_ProvideProduct$app_playProdReleaseFactory implements Factory<Product> {
  /**
   * Resolved on each get call; no config value is kept between calls.
   */
  private final Provider<AppConfig> configProvider;

  public ApplicationModule_Companion_ProvideProduct$app_playProdReleaseFactory(
      Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Product get() {
    return provideProduct$app_playProdRelease(configProvider.get());
  }

  public static ApplicationModule_Companion_ProvideProduct$app_playProdReleaseFactory create(
      Provider<AppConfig> configProvider) {
    return new ApplicationModule_Companion_ProvideProduct$app_playProdReleaseFactory(configProvider);
  }

  public static Product provideProduct$app_playProdRelease(AppConfig config) {
    // Throws if the companion returns null, so injected sites never receive a null Product.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideProduct$app_playProdRelease(config));
  }
}
