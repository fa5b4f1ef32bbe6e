/*
 * Provides the sync-disable view model's key string through a single lazily created factory
 * instance. The InstanceHolder nested class initializes that instance on first access.
 */
package proton.android.authenticator.features.disable.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncDisableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyncDisableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to KeyModule.provide and fails fast with an error if that returns null, rather
    // than passing null on.
    return Preconditions.checkNotNullFromProvides(SyncDisableViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SyncDisableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncDisableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
