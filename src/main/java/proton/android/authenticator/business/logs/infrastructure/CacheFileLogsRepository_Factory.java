/*
 * Supplies CacheFileLogsRepository objects from four providers: an Android Context, the app
 * config, the dispatchers and the logs file provider. The providers are kept unresolved, and each
 * get call resolves all four and passes them to the constructor, so every call builds a new
 * repository. create wraps providers, and newInstance takes values that are already resolved.
 */
package proton.android.authenticator.business.logs.infrastructure;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;
import proton.android.authenticator.shared.common.domain.logs.LogsFileProvider;

public final class CacheFileLogsRepository_Factory implements Factory<CacheFileLogsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  /**
   * Holds a provider of LogsFileProvider, not a LogsFileProvider itself; get resolves it.
   */
  private final Provider<LogsFileProvider> logsFileProvider;

  public CacheFileLogsRepository_Factory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider, Provider<AppDispatchers> appDispatchersProvider,
      Provider<LogsFileProvider> logsFileProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.logsFileProvider = logsFileProvider;
  }

  @Override
  public CacheFileLogsRepository get() {
    // The providers are resolved left to right in constructor order, and an exception from any of
    // them stops construction and reaches the caller.
    return newInstance(contextProvider.get(), appConfigProvider.get(), appDispatchersProvider.get(), logsFileProvider.get());
  }

  public static CacheFileLogsRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider, Provider<AppDispatchers> appDispatchersProvider,
      Provider<LogsFileProvider> logsFileProvider) {
    return new CacheFileLogsRepository_Factory(contextProvider, appConfigProvider, appDispatchersProvider, logsFileProvider);
  }

  public static CacheFileLogsRepository newInstance(Context context, AppConfig appConfig,
      AppDispatchers appDispatchers, LogsFileProvider logsFileProvider) {
    // Argument order must match the constructor.
    return new CacheFileLogsRepository(context, appConfig, appDispatchers, logsFileProvider);
  }
}
