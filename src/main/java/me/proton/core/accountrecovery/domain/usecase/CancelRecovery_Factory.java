/*
 * Assembles CancelRecovery from five dependencies: account manager, recovery repository, auth
 * repository, crypto context and event manager provider. The factory stores one provider per
 * dependency, and get() resolves all five in that order and passes them to newInstance.
 * newInstance invokes the CancelRecovery constructor with the same argument order. create() is the
 * static way to build the factory from providers, and since nothing is cached, every get() yields
 * a separate CancelRecovery.
 */
package me.proton.core.accountrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.accountrecovery.domain.repository.AccountRecoveryRepository;
import me.proton.core.auth.domain.repository.AuthRepository;
import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.eventmanager.domain.EventManagerProvider;

public final class CancelRecovery_Factory implements Factory<CancelRecovery> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  /**
   * This field holds a Provider of EventManagerProvider, so calling get() on it returns the
   * EventManagerProvider itself, which is what CancelRecovery receives.
   */
  private final Provider<EventManagerProvider> eventManagerProvider;

  public CancelRecovery_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<EventManagerProvider> eventManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRecoveryRepositoryProvider = accountRecoveryRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cryptoContextProvider = cryptoContextProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public CancelRecovery get() {
    // Arguments are evaluated left to right, so the providers are queried in declaration order. A
    // provider that throws stops construction before any later provider is touched.
    return newInstance(accountManagerProvider.get(), accountRecoveryRepositoryProvider.get(), authRepositoryProvider.get(), cryptoContextProvider.get(), eventManagerProvider.get());
  }

  public static CancelRecovery_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<EventManagerProvider> eventManagerProvider) {
    return new CancelRecovery_Factory(accountManagerProvider, accountRecoveryRepositoryProvider, authRepositoryProvider, cryptoContextProvider, eventManagerProvider);
  }

  /**
   * Parameter order mirrors the CancelRecovery constructor. A change to that constructor needs the
   * matching change here, in get(), in create() and in the constructor of this factory.
   */
  public static CancelRecovery newInstance(AccountManager accountManager,
      AccountRecoveryRepository accountRecoveryRepository, AuthRepository authRepository,
      CryptoContext cryptoContext, EventManagerProvider eventManagerProvider) {
    return new CancelRecovery(accountManager, accountRecoveryRepository, authRepository, cryptoContext, eventManagerProvider);
  }
}
