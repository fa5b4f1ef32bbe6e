/*
 * Supplies the key string from UserSettingsViewModel_HiltModules.KeyModule to Dagger. create()
 * returns one shared factory instance, and get() delegates to the static provide().
 */
package me.proton.core.usersettings.presentation.compose.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's non-null check wraps the module result, so a null from KeyModule.provide() throws
    // an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(UserSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
