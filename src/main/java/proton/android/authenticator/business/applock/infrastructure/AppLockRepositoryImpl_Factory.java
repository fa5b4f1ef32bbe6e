/*
 * Creates AppLockRepositoryImpl, which takes no dependencies. The factory therefore holds no
 * providers, and one shared factory object serves every caller of create().
 */
package proton.android.authenticator.business.applock.infrastructure;

import dagger.internal.Factory;

public final class AppLockRepositoryImpl_Factory implements Factory<AppLockRepositoryImpl> {
  @Override
  public AppLockRepositoryImpl get() {
    return newInstance();
  }

  public static AppLockRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLockRepositoryImpl newInstance() {
    return new AppLockRepositoryImpl();
  }

  /**
   * This holder delays building the single factory until create() first touches it, relying on JVM
   * class initialisation.
   */
  private static final class InstanceHolder {
    private static final AppLockRepositoryImpl_Factory INSTANCE = new AppLockRepositoryImpl_Factory();
  }
}
