/*
 * Produces GetAppVersionNameUseCase objects from an AppConfig supplied through a provider. The
 * provider is read only when get() runs, not when the factory is built. newInstance is the one
 * place that calls the constructor, so get() and direct callers share the same construction path.
 */
package proton.android.authenticator.features.shared.app.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class GetAppVersionNameUseCase_Factory implements Factory<GetAppVersionNameUseCase> {
  private final Provider<AppConfig> appConfigProvider;

  public GetAppVersionNameUseCase_Factory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public GetAppVersionNameUseCase get() {
    return newInstance(appConfigProvider.get());
  }

  public static GetAppVersionNameUseCase_Factory create(Provider<AppConfig> appConfigProvider) {
    return new GetAppVersionNameUseCase_Factory(appConfigProvider);
  }

  public static GetAppVersionNameUseCase newInstance(AppConfig appConfig) {
    return new GetAppVersionNameUseCase(appConfig);
  }
}
