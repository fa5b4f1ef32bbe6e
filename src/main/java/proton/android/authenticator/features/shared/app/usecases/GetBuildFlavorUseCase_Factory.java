/*
 * Produces GetBuildFlavorUseCase objects from an AppConfig and resolves the config provider only
 * inside get(). Each get() call constructs a new use case via newInstance. create is a static
 * shortcut that wraps the given provider in a new factory.
 */
package proton.android.authenticator.features.shared.app.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class GetBuildFlavorUseCase_Factory implements Factory<GetBuildFlavorUseCase> {
  private final Provider<AppConfig> appConfigProvider;

  public GetBuildFlavorUseCase_Factory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public GetBuildFlavorUseCase get() {
    return newInstance(appConfigProvider.get());
  }

  public static GetBuildFlavorUseCase_Factory create(Provider<AppConfig> appConfigProvider) {
    return new GetBuildFlavorUseCase_Factory(appConfigProvider);
  }

  public static GetBuildFlavorUseCase newInstance(AppConfig appConfig) {
    return new GetBuildFlavorUseCase(appConfig);
  }
}
