/*
 * Sets the observabilityManager field of an EdmQrCaptureActivity from a provider. injectMembers
 * pulls a value from the provider on each call and hands it to the static setter, which writes the
 * field directly. The field must therefore be reachable from this package, and the activity sees
 * null there until it has been injected.
 */
package me.proton.core.devicemigration.presentation.qr;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;

public final class EdmQrCaptureActivity_MembersInjector implements MembersInjector<EdmQrCaptureActivity> {
  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public EdmQrCaptureActivity_MembersInjector(
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  public static MembersInjector<EdmQrCaptureActivity> create(
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new EdmQrCaptureActivity_MembersInjector(observabilityManagerProvider);
  }

  @Override
  public void injectMembers(EdmQrCaptureActivity instance) {
    injectObservabilityManager(instance, observabilityManagerProvider.get());
  }

  public static void injectObservabilityManager(EdmQrCaptureActivity instance,
      ObservabilityManager observabilityManager) {
    instance.observabilityManager = observabilityManager;
  }
}
