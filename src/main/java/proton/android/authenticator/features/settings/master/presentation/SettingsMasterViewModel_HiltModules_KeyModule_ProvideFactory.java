/*
 * Supplies the SettingsMasterViewModel key string from KeyModule.provide(); get() and the static
 * provide() return the same value, and checkNotNullFromProvides throws if the module method
 * returned null.
 */
package proton.android.authenticator.features.settings.master.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsMasterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsMasterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingsMasterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder's class initialization runs once, on the first create() call, so every caller
   * shares one factory instance.
   */
  private static final class InstanceHolder {
    private static final SettingsMasterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsMasterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
