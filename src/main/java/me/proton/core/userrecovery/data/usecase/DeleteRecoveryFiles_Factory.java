/*
 * Supplies DeleteRecoveryFiles objects wired to a DeviceRecoveryRepository. Create or the
 * constructor keeps the repository supplier, and get resolves it and hands the result to
 * newInstance.
 */
package me.proton.core.userrecovery.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.userrecovery.domain.repository.DeviceRecoveryRepository;

public final class DeleteRecoveryFiles_Factory implements Factory<DeleteRecoveryFiles> {
  private final Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider;

  public DeleteRecoveryFiles_Factory(
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider) {
    this.deviceRecoveryRepositoryProvider = deviceRecoveryRepositoryProvider;
  }

  @Override
  public DeleteRecoveryFiles get() {
    // Each call resolves the provider again and constructs a new DeleteRecoveryFiles; whether the
    // repository behind it is shared depends only on that provider.
    return newInstance(deviceRecoveryRepositoryProvider.get());
  }

  public static DeleteRecoveryFiles_Factory create(
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider) {
    return new DeleteRecoveryFiles_Factory(deviceRecoveryRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, with no provider involved; get
   * routes through here too.
   */
  public static DeleteRecoveryFiles newInstance(DeviceRecoveryRepository deviceRecoveryRepository) {
    return new DeleteRecoveryFiles(deviceRecoveryRepository);
  }
}
