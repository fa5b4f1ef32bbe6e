/*
 * Builds SessionProviderImpl from a single AccountRepository provider. The constructor stores the
 * provider, get() resolves it and calls newInstance, and newInstance invokes the
 * SessionProviderImpl constructor.
 */
package me.proton.core.accountmanager.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.repository.AccountRepository;

public final class SessionProviderImpl_Factory implements Factory<SessionProviderImpl> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public SessionProviderImpl_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SessionProviderImpl get() {
    // The repository is resolved on every get(), not when the factory is created, so each call
    // produces a separate SessionProviderImpl.
    return newInstance(accountRepositoryProvider.get());
  }

  public static SessionProviderImpl_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SessionProviderImpl_Factory(accountRepositoryProvider);
  }

  public static SessionProviderImpl newInstance(AccountRepository accountRepository) {
    return new SessionProviderImpl(accountRepository);
  }
}
