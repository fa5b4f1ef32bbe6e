/*
 * Performs field injection for DeviceMigrationActivity: Dagger calls injectMembers on an activity
 * that already exists, which fetches an ObservabilityManager and writes it into the activity's
 * observabilityManager field.
 */
package me.proton.core.devicemigration.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;

public final class DeviceMigrationActivity_MembersInjector implements MembersInjector<DeviceMigrationActivity> {
  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public DeviceMigrationActivity_MembersInjector(
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  public static MembersInjector<DeviceMigrationActivity> create(
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new DeviceMigrationActivity_MembersInjector(observabilityManagerProvider);
  }

  @Override
  public void injectMembers(DeviceMigrationActivity instance) {
    injectObservabilityManager(instance, observabilityManagerProvider.get());
  }

  public static void injectObservabilityManager(DeviceMigrationActivity instance,
      ObservabilityManager observabilityManager) {
    // Assigns the field directly, so the field must stay visible to this package; the static form
    // also lets a caller set the value without going through a provider.
    instance.observabilityManager = observabilityManager;
  }
}
