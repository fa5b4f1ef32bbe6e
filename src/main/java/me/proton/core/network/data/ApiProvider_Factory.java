/*
 * Builds an ApiProvider for Dagger's object graph from three injected providers. create() only
 * stores the providers, so nothing is resolved until get() runs. get() pulls one value from each
 * provider and hands them to newInstance, which calls the ApiProvider constructor.
 */
package me.proton.core.network.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.domain.session.SessionProvider;
import me.proton.core.util.kotlin.DispatcherProvider;

public final class ApiProvider_Factory implements Factory<ApiProvider> {
  private final Provider<ApiManagerFactory> apiManagerFactoryProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ApiProvider_Factory(Provider<ApiManagerFactory> apiManagerFactoryProvider,
      Provider<SessionProvider> sessionProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.apiManagerFactoryProvider = apiManagerFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ApiProvider get() {
    // A new ApiProvider is made on each get(). Whether calls share the same manager factory,
    // session provider or dispatchers depends on how the passed-in providers are scoped, not on
    // this class.
    return newInstance(apiManagerFactoryProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }

  public static ApiProvider_Factory create(Provider<ApiManagerFactory> apiManagerFactoryProvider,
      Provider<SessionProvider> sessionProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new ApiProvider_Factory(apiManagerFactoryProvider, sessionProvider, dispatcherProvider);
  }

  public static ApiProvider newInstance(ApiManagerFactory apiManagerFactory,
      SessionProvider sessionProvider, DispatcherProvider dispatcherProvider) {
    return new ApiProvider(apiManagerFactory, sessionProvider, dispatcherProvider);
  }
}
