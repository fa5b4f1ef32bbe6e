/*
 * Creates DefaultCoroutineScopeProvider objects for Dagger from a DispatcherProvider. The factory
 * keeps only the dispatcher provider. Each get() resolves it and passes the result to newInstance,
 * which calls the constructor.
 */
package me.proton.core.util.kotlin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCoroutineScopeProvider_Factory implements Factory<DefaultCoroutineScopeProvider> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  public DefaultCoroutineScopeProvider_Factory(Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DefaultCoroutineScopeProvider get() {
    // Each call builds a new DefaultCoroutineScopeProvider, so any sharing must come from the
    // scope that Dagger binds it in.
    return newInstance(dispatcherProvider.get());
  }

  public static DefaultCoroutineScopeProvider_Factory create(
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DefaultCoroutineScopeProvider_Factory(dispatcherProvider);
  }

  public static DefaultCoroutineScopeProvider newInstance(DispatcherProvider dispatcherProvider) {
    return new DefaultCoroutineScopeProvider(dispatcherProvider);
  }
}
