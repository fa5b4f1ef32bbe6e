/*
 * Wraps KeyModule.provide as a Dagger Factory of String. The get and provide methods both return
 * the HomeScanViewModel key, and create hands out one shared factory object.
 */
package proton.android.authenticator.features.home.scan.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // the key set.
    return Preconditions.checkNotNullFromProvides(HomeScanViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on first use of this holder, and the JVM's class initialization runs that
   * step only once.
   */
  private static final class InstanceHolder {
    private static final HomeScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
