/*
 * Supplies CanUserDeviceRecoverImpl instances to Dagger by holding a provider for the address
 * repository, pulling a repository from it on each get call and passing it to the constructor
 * through newInstance.
 */
package me.proton.core.userrecovery.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.repository.UserAddressRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CanUserDeviceRecoverImpl_Factory implements Factory<CanUserDeviceRecoverImpl> {
  private final Provider<UserAddressRepository> userAddressRepositoryProvider;

  public CanUserDeviceRecoverImpl_Factory(
      Provider<UserAddressRepository> userAddressRepositoryProvider) {
    this.userAddressRepositoryProvider = userAddressRepositoryProvider;
  }

  @Override
  public CanUserDeviceRecoverImpl get() {
    // The provider is read on every call, so each get builds a new instance, while whether the
    // repository is shared depends on how its provider is bound.
    return newInstance(userAddressRepositoryProvider.get());
  }

  public static CanUserDeviceRecoverImpl_Factory create(
      Provider<UserAddressRepository> userAddressRepositoryProvider) {
    return new CanUserDeviceRecoverImpl_Factory(userAddressRepositoryProvider);
  }

  public static CanUserDeviceRecoverImpl newInstance(UserAddressRepository userAddressRepository) {
    return new CanUserDeviceRecoverImpl(userAddressRepository);
  }
}
