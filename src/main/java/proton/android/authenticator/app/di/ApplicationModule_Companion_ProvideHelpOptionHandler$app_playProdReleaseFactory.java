/*
 * Produces the HelpOptionHandler that the module builds from AppConfig. get reads the config
 * through its provider on each call and delegates to the static method, which asks the module
 * companion for the handler and fails fast if it is null. The static method also works on its own
 * when the caller already holds a config.
 */
package proton.android.authenticator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.auth.presentation.HelpOptionHandler;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class ApplicationModule_Companion_ProvideHelpOptionHandler$app_playProdReleaseFactory implements Factory<HelpOptionHandler> {
  private final Provider<AppConfig> configProvider;

  public ApplicationModule_Companion_ProvideHelpOptionHandler$app_playProdReleaseFactory(
      Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public HelpOptionHandler get() {
    return provideHelpOptionHandler$app_playProdRelease(configProvider.get());
  }

  public static ApplicationModule_Companion_ProvideHelpOptionHandler$app_playProdReleaseFactory create(
      Provider<AppConfig> configProvider) {
    return new ApplicationModule_Companion_ProvideHelpOptionHandler$app_playProdReleaseFactory(configProvider);
  }

  public static HelpOptionHandler provideHelpOptionHandler$app_playProdRelease(AppConfig config) {
    // The null check runs on every call, so a companion that returns null throws here rather than
    // handing null to the injected site.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideHelpOptionHandler$app_playProdRelease(config));
  }
}
