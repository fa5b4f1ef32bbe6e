/*
 * Builds ForkSession objects for Dagger from an auth repository and a session provider, resolving
 * both only inside get.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthRepository;
import me.proton.core.network.domain.session.SessionProvider;

public final class ForkSession_Factory implements Factory<ForkSession> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Holds a Provider of SessionProvider despite its short name. Calling get on it yields the
   * SessionProvider dependency that ForkSession receives.
   */
  private final Provider<SessionProvider> sessionProvider;

  public ForkSession_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionProvider> sessionProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ForkSession get() {
    // Each call returns a new ForkSession.
    return newInstance(authRepositoryProvider.get(), sessionProvider.get());
  }

  public static ForkSession_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionProvider> sessionProvider) {
    return new ForkSession_Factory(authRepositoryProvider, sessionProvider);
  }

  public static ForkSession newInstance(AuthRepository authRepository,
      SessionProvider sessionProvider) {
    return new ForkSession(authRepository, sessionProvider);
  }
}
