/*
 * Builds ObserveUserRecoverySelfInitiated from an AccountManager and an ObserveUserRecovery use
 * case. get() resolves both providers and passes them to newInstance, which calls the constructor.
 * create() builds the factory itself from the two providers, and newInstance takes values that are
 * already resolved.
 */
package me.proton.core.accountrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;

public final class ObserveUserRecoverySelfInitiated_Factory implements Factory<ObserveUserRecoverySelfInitiated> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ObserveUserRecovery> observeUserRecoveryProvider;

  public ObserveUserRecoverySelfInitiated_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<ObserveUserRecovery> observeUserRecoveryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.observeUserRecoveryProvider = observeUserRecoveryProvider;
  }

  @Override
  public ObserveUserRecoverySelfInitiated get() {
    // Each call builds a new use case with fresh lookups from both providers, the account manager
    // first and then the ObserveUserRecovery instance.
    return newInstance(accountManagerProvider.get(), observeUserRecoveryProvider.get());
  }

  public static ObserveUserRecoverySelfInitiated_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<ObserveUserRecovery> observeUserRecoveryProvider) {
    return new ObserveUserRecoverySelfInitiated_Factory(accountManagerProvider, observeUserRecoveryProvider);
  }

  public static ObserveUserRecoverySelfInitiated newInstance(AccountManager accountManager,
      ObserveUserRecovery observeUserRecovery) {
    return new ObserveUserRecoverySelfInitiated(accountManager, observeUserRecovery);
  }
}
