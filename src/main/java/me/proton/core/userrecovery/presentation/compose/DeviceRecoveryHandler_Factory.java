/*
 * Builds DeviceRecoveryHandler objects for Dagger from ten Providers, one for each argument the
 * handler's constructor takes. The constructor and create only store the Providers and resolve
 * nothing. Resolution happens in get(), which pulls one value from every Provider in a fixed
 * order. It passes those values by position to newInstance, which calls the handler's constructor.
 * A new handler results from each get() call. Whether its dependencies are shared with other
 * handlers depends on how each Provider is bound.
 */
package me.proton.core.userrecovery.presentation.compose;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.userrecovery.data.usecase.DeleteRecoveryFiles;
import me.proton.core.userrecovery.data.usecase.ObserveUserDeviceRecovery;
import me.proton.core.userrecovery.data.usecase.ObserveUsersWithInactiveKeysForRecovery;
import me.proton.core.userrecovery.data.usecase.ObserveUsersWithRecoverySecretButNoFile;
import me.proton.core.userrecovery.data.usecase.ObserveUsersWithoutRecoverySecret;
import me.proton.core.userrecovery.data.usecase.StoreRecoveryFile;
import me.proton.core.userrecovery.domain.IsDeviceRecoveryEnabled;
import me.proton.core.userrecovery.domain.usecase.GetRecoveryFile;
import me.proton.core.userrecovery.domain.worker.UserRecoveryWorkerManager;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class DeviceRecoveryHandler_Factory implements Factory<DeviceRecoveryHandler> {
  /**
   * The ten Provider fields follow the order of the handler constructor's parameters, from the
   * scope source to the worker manager. Keeping Providers instead of values defers each lookup
   * until a handler is actually requested.
   */
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<DeleteRecoveryFiles> deleteRecoveryFilesProvider;

  private final Provider<GetRecoveryFile> getRecoveryFileProvider;

  private final Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider;

  private final Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider;

  private final Provider<ObserveUsersWithInactiveKeysForRecovery> observeUsersWithInactiveKeysForRecoveryProvider;

  private final Provider<ObserveUsersWithoutRecoverySecret> observeUsersWithoutRecoverySecretProvider;

  private final Provider<ObserveUsersWithRecoverySecretButNoFile> observeUsersWithRecoverySecretButNoFileProvider;

  private final Provider<StoreRecoveryFile> storeRecoveryFileProvider;

  private final Provider<UserRecoveryWorkerManager> userRecoveryWorkerManagerProvider;

  public DeviceRecoveryHandler_Factory(Provider<CoroutineScopeProvider> scopeProvider,
      Provider<DeleteRecoveryFiles> deleteRecoveryFilesProvider,
      Provider<GetRecoveryFile> getRecoveryFileProvider,
      Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider,
      Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider,
      Provider<ObserveUsersWithInactiveKeysForRecovery> observeUsersWithInactiveKeysForRecoveryProvider,
      Provider<ObserveUsersWithoutRecoverySecret> observeUsersWithoutRecoverySecretProvider,
      Provider<ObserveUsersWithRecoverySecretButNoFile> observeUsersWithRecoverySecretButNoFileProvider,
      Provider<StoreRecoveryFile> storeRecoveryFileProvider,
      Provider<UserRecoveryWorkerManager> userRecoveryWorkerManagerProvider) {
    // Only assignments are done here. No Provider is called, so creating the factory triggers no
    // dependency creation and does no work on the graph.
    this.scopeProvider = scopeProvider;
    this.deleteRecoveryFilesProvider = deleteRecoveryFilesProvider;
    this.getRecoveryFileProvider = getRecoveryFileProvider;
    this.isDeviceRecoveryEnabledProvider = isDeviceRecoveryEnabledProvider;
    this.observeUserDeviceRecoveryProvider = observeUserDeviceRecoveryProvider;
    this.observeUsersWithInactiveKeysForRecoveryProvider = observeUsersWithInactiveKeysForRecoveryProvider;
    this.observeUsersWithoutRecoverySecretProvider = observeUsersWithoutRecoverySecretProvider;
    this.observeUsersWithRecoverySecretButNoFileProvider = observeUsersWithRecoverySecretButNoFileProvider;
    this.storeRecoveryFileProvider = storeRecoveryFileProvider;
    this.userRecoveryWorkerManagerProvider = userRecoveryWorkerManagerProvider;
  }

  @Override
  public DeviceRecoveryHandler get() {
    // The argument order must match newInstance's parameter list exactly: scope, delete files, get
    // file, enabled check, observe device recovery, the three observe-users use cases, store file,
    // worker manager. All ten parameter types differ, so a mismatched position would fail to
    // compile rather than mix up values. Every call invokes all ten Providers, even if the handler
    // later leaves some dependency unused.
    return newInstance(scopeProvider.get(), deleteRecoveryFilesProvider.get(), getRecoveryFileProvider.get(), isDeviceRecoveryEnabledProvider.get(), observeUserDeviceRecoveryProvider.get(), observeUsersWithInactiveKeysForRecoveryProvider.get(), observeUsersWithoutRecoverySecretProvider.get(), observeUsersWithRecoverySecretButNoFileProvider.get(), storeRecoveryFileProvider.get(), userRecoveryWorkerManagerProvider.get());
  }

  /**
   * Static way to wrap the given Providers in a factory. Each call returns a new factory object
   * and caches nothing between calls.
   */
  public static DeviceRecoveryHandler_Factory create(
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<DeleteRecoveryFiles> deleteRecoveryFilesProvider,
      Provider<GetRecoveryFile> getRecoveryFileProvider,
      Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider,
      Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider,
      Provider<ObserveUsersWithInactiveKeysForRecovery> observeUsersWithInactiveKeysForRecoveryProvider,
      Provider<ObserveUsersWithoutRecoverySecret> observeUsersWithoutRecoverySecretProvider,
      Provider<ObserveUsersWithRecoverySecretButNoFile> observeUsersWithRecoverySecretButNoFileProvider,
      Provider<StoreRecoveryFile> storeRecoveryFileProvider,
      Provider<UserRecoveryWorkerManager> userRecoveryWorkerManagerProvider) {
    return new DeviceRecoveryHandler_Factory(scopeProvider, deleteRecoveryFilesProvider, getRecoveryFileProvider, isDeviceRecoveryEnabledProvider, observeUserDeviceRecoveryProvider, observeUsersWithInactiveKeysForRecoveryProvider, observeUsersWithoutRecoverySecretProvider, observeUsersWithRecoverySecretButNoFileProvider, storeRecoveryFileProvider, userRecoveryWorkerManagerProvider);
  }

  /**
   * Builds a handler from values that are already resolved and does not touch any Provider.
   * Callers that hold the dependencies directly can use it without building a factory.
   */
  public static DeviceRecoveryHandler newInstance(CoroutineScopeProvider scopeProvider,
      DeleteRecoveryFiles deleteRecoveryFiles, GetRecoveryFile getRecoveryFile,
      IsDeviceRecoveryEnabled isDeviceRecoveryEnabled,
      ObserveUserDeviceRecovery observeUserDeviceRecovery,
      ObserveUsersWithInactiveKeysForRecovery observeUsersWithInactiveKeysForRecovery,
      ObserveUsersWithoutRecoverySecret observeUsersWithoutRecoverySecret,
      ObserveUsersWithRecoverySecretButNoFile observeUsersWithRecoverySecretButNoFile,
      StoreRecoveryFile storeRecoveryFile, UserRecoveryWorkerManager userRecoveryWorkerManager) {
    return new DeviceRecoveryHandler(scopeProvider, deleteRecoveryFiles, getRecoveryFile, isDeviceRecoveryEnabled, observeUserDeviceRecovery, observeUsersWithInactiveKeysForRecovery, observeUsersWithoutRecoverySecret, observeUsersWithRecoverySecretButNoFile, storeRecoveryFile, userRecoveryWorkerManager);
  }
}
