/*
 * Serves KeyModule's key string through a Factory. get delegates to provide, which null-checks
 * KeyModule.provide. create returns a single shared instance.
 */
package me.proton.core.usersettings.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateRecoveryEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateRecoveryEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method returns null, so the set never receives a null key.
    return Preconditions.checkNotNullFromProvides(UpdateRecoveryEmailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, during initialisation of the holder class, which happens on the first call to
     * create.
     */
    private static final UpdateRecoveryEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateRecoveryEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
