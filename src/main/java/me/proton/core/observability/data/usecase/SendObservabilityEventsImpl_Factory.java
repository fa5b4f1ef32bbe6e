/*
 * Builds SendObservabilityEventsImpl for Dagger from one ApiProvider. get() resolves the injected
 * provider and passes the result to newInstance, which is also the entry point for callers that
 * already hold an ApiProvider.
 */
package me.proton.core.observability.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;

public final class SendObservabilityEventsImpl_Factory implements Factory<SendObservabilityEventsImpl> {
  private final Provider<ApiProvider> apiProvider;

  public SendObservabilityEventsImpl_Factory(Provider<ApiProvider> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SendObservabilityEventsImpl get() {
    // A new SendObservabilityEventsImpl is built on every call. Only the ApiProvider may be shared
    // between results, depending on how its binding is scoped.
    return newInstance(apiProvider.get());
  }

  public static SendObservabilityEventsImpl_Factory create(Provider<ApiProvider> apiProvider) {
    return new SendObservabilityEventsImpl_Factory(apiProvider);
  }

  public static SendObservabilityEventsImpl newInstance(ApiProvider apiProvider) {
    return new SendObservabilityEventsImpl(apiProvider);
  }
}
