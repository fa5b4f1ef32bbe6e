/*
 * Supplies the AppStore value derived from AppConfig. get fetches the config from its provider and
 * passes it to the static method, which forwards to the module companion and null-checks the
 * result. create builds the same factory as the constructor, and the static method can be called
 * directly when a config is already in hand.
 */
package proton.android.authenticator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.domain.entity.AppStore;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class ApplicationModule_Companion_ProvideAppStore$app_playProdReleaseFactory implements Factory<AppStore> {
  /**
   * Queried anew on each get, so every call sees whatever config the binding currently supplies.
   */
  private final Provider<AppConfig> configProvider;

  public ApplicationModule_Companion_ProvideAppStore$app_playProdReleaseFactory(
      Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AppStore get() {
    return provideAppStore$app_playProdRelease(configProvider.get());
  }

  public static ApplicationModule_Companion_ProvideAppStore$app_playProdReleaseFactory create(
      Provider<AppConfig> configProvider) {
    return new ApplicationModule_Companion_ProvideAppStore$app_playProdReleaseFactory(configProvider);
  }

  public static AppStore provideAppStore$app_playProdRelease(AppConfig config) {
    // A null from the companion method raises an exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideAppStore$app_playProdRelease(config));
  }
}
