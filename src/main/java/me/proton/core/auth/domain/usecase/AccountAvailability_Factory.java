/*
 * Creates AccountAvailability objects for Dagger from a user repository, a domain repository and a
 * GetPrimaryUser use case. GetPrimaryUser lives in this same package, so it needs no import. Each
 * get call resolves all three providers and passes them through newInstance to the constructor.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.repository.DomainRepository;
import me.proton.core.user.domain.repository.UserRepository;

public final class AccountAvailability_Factory implements Factory<AccountAvailability> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DomainRepository> domainRepositoryProvider;

  private final Provider<GetPrimaryUser> getPrimaryUserProvider;

  public AccountAvailability_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<DomainRepository> domainRepositoryProvider,
      Provider<GetPrimaryUser> getPrimaryUserProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.domainRepositoryProvider = domainRepositoryProvider;
    this.getPrimaryUserProvider = getPrimaryUserProvider;
  }

  @Override
  public AccountAvailability get() {
    // The factory keeps no instance, so every call builds a new AccountAvailability. The providers
    // are asked in the order user repository, domain repository, primary user.
    return newInstance(userRepositoryProvider.get(), domainRepositoryProvider.get(), getPrimaryUserProvider.get());
  }

  public static AccountAvailability_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<DomainRepository> domainRepositoryProvider,
      Provider<GetPrimaryUser> getPrimaryUserProvider) {
    return new AccountAvailability_Factory(userRepositoryProvider, domainRepositoryProvider, getPrimaryUserProvider);
  }

  public static AccountAvailability newInstance(UserRepository userRepository,
      DomainRepository domainRepository, GetPrimaryUser getPrimaryUser) {
    return new AccountAvailability(userRepository, domainRepository, getPrimaryUser);
  }
}
