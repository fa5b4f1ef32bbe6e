/*
 * Produces UpdateAppLockStateCommandHandler instances for Dagger by resolving an
 * AppLockStateUpdater from its provider and passing it to the handler's constructor.
 */
package proton.android.authenticator.business.applock.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAppLockStateCommandHandler_Factory implements Factory<UpdateAppLockStateCommandHandler> {
  private final Provider<AppLockStateUpdater> updaterProvider;

  public UpdateAppLockStateCommandHandler_Factory(Provider<AppLockStateUpdater> updaterProvider) {
    this.updaterProvider = updaterProvider;
  }

  @Override
  public UpdateAppLockStateCommandHandler get() {
    return newInstance(updaterProvider.get());
  }

  /**
   * Only wraps the provider. Nothing is resolved until get() is called, so building the factory
   * never constructs an updater or the repository behind it.
   */
  public static UpdateAppLockStateCommandHandler_Factory create(
      Provider<AppLockStateUpdater> updaterProvider) {
    return new UpdateAppLockStateCommandHandler_Factory(updaterProvider);
  }

  public static UpdateAppLockStateCommandHandler newInstance(AppLockStateUpdater updater) {
    return new UpdateAppLockStateCommandHandler(updater);
  }
}
