/*
 * Supplies UnAuthSessionFetcher by resolving a CoroutineScopeProvider, a SessionProvider and a
 * SessionListener and passing them to its constructor. create() only stores the three providers.
 * They are resolved when get() runs, once per call, so each get() yields a new fetcher.
 */
package me.proton.core.network.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.domain.session.SessionListener;
import me.proton.core.network.domain.session.SessionProvider;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class UnAuthSessionFetcher_Factory implements Factory<UnAuthSessionFetcher> {
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<SessionListener> sessionListenerProvider;

  public UnAuthSessionFetcher_Factory(Provider<CoroutineScopeProvider> scopeProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SessionListener> sessionListenerProvider) {
    this.scopeProvider = scopeProvider;
    this.sessionProvider = sessionProvider;
    this.sessionListenerProvider = sessionListenerProvider;
  }

  @Override
  public UnAuthSessionFetcher get() {
    // The argument order must match both newInstance and the fetcher constructor: scope, then
    // session provider, then listener.
    return newInstance(scopeProvider.get(), sessionProvider.get(), sessionListenerProvider.get());
  }

  public static UnAuthSessionFetcher_Factory create(Provider<CoroutineScopeProvider> scopeProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SessionListener> sessionListenerProvider) {
    return new UnAuthSessionFetcher_Factory(scopeProvider, sessionProvider, sessionListenerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a fetcher without wrapping them
   * in providers.
   */
  public static UnAuthSessionFetcher newInstance(CoroutineScopeProvider scopeProvider,
      SessionProvider sessionProvider, SessionListener sessionListener) {
    return new UnAuthSessionFetcher(scopeProvider, sessionProvider, sessionListener);
  }
}
