/*
 * Constructs SessionManagerImpl from a session listener, a session provider, the auth and account
 * repositories, the AccountManager and a monotonic clock function. The constructor stores six
 * providers. get() resolves them all and hands the values to newInstance, which calls the
 * SessionManagerImpl constructor. It takes the same five dependencies as the module's
 * provideSessionManager plus the clock, so the two are separate routes to a session manager.
 */
package me.proton.core.accountmanager.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import me.proton.core.account.domain.repository.AccountRepository;
import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.auth.domain.repository.AuthRepository;
import me.proton.core.network.domain.session.SessionListener;
import me.proton.core.network.domain.session.SessionProvider;

public final class SessionManagerImpl_Factory implements Factory<SessionManagerImpl> {
  private final Provider<SessionListener> sessionListenerProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * This yields a Kotlin Function0<Long>, a no-argument function returning a Long. The function
   * itself is passed on, so the clock is read only when SessionManagerImpl invokes it, not when
   * the factory runs.
   */
  private final Provider<Function0<Long>> monoClockProvider;

  public SessionManagerImpl_Factory(Provider<SessionListener> sessionListenerProvider,
      Provider<SessionProvider> sessionProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Function0<Long>> monoClockProvider) {
    this.sessionListenerProvider = sessionListenerProvider;
    this.sessionProvider = sessionProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.monoClockProvider = monoClockProvider;
  }

  @Override
  public SessionManagerImpl get() {
    // Each call resolves all six providers and builds a new SessionManagerImpl, and no result is
    // kept between calls.
    return newInstance(sessionListenerProvider.get(), sessionProvider.get(), authRepositoryProvider.get(), accountRepositoryProvider.get(), accountManagerProvider.get(), monoClockProvider.get());
  }

  public static SessionManagerImpl_Factory create(
      Provider<SessionListener> sessionListenerProvider,
      Provider<SessionProvider> sessionProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Function0<Long>> monoClockProvider) {
    return new SessionManagerImpl_Factory(sessionListenerProvider, sessionProvider, authRepositoryProvider, accountRepositoryProvider, accountManagerProvider, monoClockProvider);
  }

  public static SessionManagerImpl newInstance(SessionListener sessionListener,
      SessionProvider sessionProvider, AuthRepository authRepository,
      AccountRepository accountRepository, AccountManager accountManager,
      Function0<Long> monoClock) {
    return new SessionManagerImpl(sessionListener, sessionProvider, authRepository, accountRepository, accountManager, monoClock);
  }
}
