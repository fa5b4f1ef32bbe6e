/*
 * Exposes KeyModule's key string as a Factory. get and provide both return KeyModule.provide after
 * a non-null check. create always hands out one shared instance.
 */
package me.proton.core.usersettings.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(PasswordManagementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, by JVM class initialisation on the first access from create, so no locking is
     * needed.
     */
    private static final PasswordManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
