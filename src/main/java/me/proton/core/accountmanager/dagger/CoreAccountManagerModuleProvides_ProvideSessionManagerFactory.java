/*
 * Supplies a SessionManager by delegating to
 * CoreAccountManagerModuleProvides.INSTANCE.provideSessionManager. get() resolves five
 * dependencies from their providers and passes them through the static provideSessionManager,
 * which rejects a null result. The static create is the entry point that wires the providers in,
 * and the factory holds no state besides them.
 */
package me.proton.core.accountmanager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.account.domain.repository.AccountRepository;
import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.accountmanager.domain.SessionManager;
import me.proton.core.auth.domain.repository.AuthRepository;
import me.proton.core.network.domain.session.SessionListener;
import me.proton.core.network.domain.session.SessionProvider;

public final class CoreAccountManagerModuleProvides_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<SessionListener> sessionListenerProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public CoreAccountManagerModuleProvides_ProvideSessionManagerFactory(
      Provider<SessionListener> sessionListenerProvider,
      Provider<SessionProvider> sessionProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.sessionListenerProvider = sessionListenerProvider;
    this.sessionProvider = sessionProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SessionManager get() {
    // Each call resolves all five providers again and runs the module method again, so the factory
    // itself keeps no earlier SessionManager; reuse depends on the component's scoping.
    return provideSessionManager(sessionListenerProvider.get(), sessionProvider.get(), authRepositoryProvider.get(), accountRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static CoreAccountManagerModuleProvides_ProvideSessionManagerFactory create(
      Provider<SessionListener> sessionListenerProvider,
      Provider<SessionProvider> sessionProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CoreAccountManagerModuleProvides_ProvideSessionManagerFactory(sessionListenerProvider, sessionProvider, authRepositoryProvider, accountRepositoryProvider, accountManagerProvider);
  }

  public static SessionManager provideSessionManager(SessionListener sessionListener,
      SessionProvider sessionProvider, AuthRepository authRepository,
      AccountRepository accountRepository, AccountManager accountManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands a null SessionManager to its callers.
    return Preconditions.checkNotNullFromProvides(CoreAccountManagerModuleProvides.INSTANCE.provideSessionManager(sessionListener, sessionProvider, authRepository, accountRepository, accountManager));
  }
}
