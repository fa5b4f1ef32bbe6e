/*
 * Injects an ObservabilityManager into a TargetDeviceMigrationActivity after the activity has been
 * created; create wraps a provider in this injector, and injectMembers resolves it and hands the
 * value to the static setter.
 */
package me.proton.core.devicemigration.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;

public final class TargetDeviceMigrationActivity_MembersInjector implements MembersInjector<TargetDeviceMigrationActivity> {
  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public TargetDeviceMigrationActivity_MembersInjector(
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  public static MembersInjector<TargetDeviceMigrationActivity> create(
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new TargetDeviceMigrationActivity_MembersInjector(observabilityManagerProvider);
  }

  @Override
  public void injectMembers(TargetDeviceMigrationActivity instance) {
    // A provider lookup happens on every injectMembers call, so injecting the same activity twice
    // overwrites the field with whatever the provider returns the second time.
    injectObservabilityManager(instance, observabilityManagerProvider.get());
  }

  public static void injectObservabilityManager(TargetDeviceMigrationActivity instance,
      ObservabilityManager observabilityManager) {
    instance.observabilityManager = observabilityManager;
  }
}
