/*
 * Supplies ObserveUsersWithoutRecoverySecret objects built on a single ObserveUserDeviceRecovery
 * supplier. Get resolves that supplier and hands the result to newInstance, which calls the
 * constructor. No repository is involved here.
 */
package me.proton.core.userrecovery.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveUsersWithoutRecoverySecret_Factory implements Factory<ObserveUsersWithoutRecoverySecret> {
  private final Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider;

  public ObserveUsersWithoutRecoverySecret_Factory(
      Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider) {
    this.observeUserDeviceRecoveryProvider = observeUserDeviceRecoveryProvider;
  }

  @Override
  public ObserveUsersWithoutRecoverySecret get() {
    // The observer is fetched on each call, so two get calls produce two separate use case
    // objects.
    return newInstance(observeUserDeviceRecoveryProvider.get());
  }

  public static ObserveUsersWithoutRecoverySecret_Factory create(
      Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider) {
    return new ObserveUsersWithoutRecoverySecret_Factory(observeUserDeviceRecoveryProvider);
  }

  /**
   * Takes an observer the caller has already resolved, skipping the provider.
   */
  public static ObserveUsersWithoutRecoverySecret newInstance(
      ObserveUserDeviceRecovery observeUserDeviceRecovery) {
    return new ObserveUsersWithoutRecoverySecret(observeUserDeviceRecovery);
  }
}
