/*
 * Provides UserSettingsOrchestrator to Dagger. create() hands out one shared factory, and every
 * get() builds a new orchestrator, because its constructor takes no arguments.
 */
package me.proton.core.usersettings.presentation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserSettingsOrchestrator_Factory implements Factory<UserSettingsOrchestrator> {
  @Override
  public UserSettingsOrchestrator get() {
    return newInstance();
  }

  public static UserSettingsOrchestrator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSettingsOrchestrator newInstance() {
    return new UserSettingsOrchestrator();
  }

  // The holder defers building the shared factory until create() first reads INSTANCE, and class
  // initialization runs that only once.
  private static final class InstanceHolder {
    private static final UserSettingsOrchestrator_Factory INSTANCE = new UserSettingsOrchestrator_Factory();
  }
}
