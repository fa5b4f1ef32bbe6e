/*
 * Builds IsTelemetryEnabledImpl objects around a GetUserSettings use case drawn from a Provider,
 * which is held unchanged until get() runs.
 */
package me.proton.core.telemetry.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.usersettings.domain.usecase.GetUserSettings;

public final class IsTelemetryEnabledImpl_Factory implements Factory<IsTelemetryEnabledImpl> {
  private final Provider<GetUserSettings> getUserSettingsProvider;

  public IsTelemetryEnabledImpl_Factory(Provider<GetUserSettings> getUserSettingsProvider) {
    this.getUserSettingsProvider = getUserSettingsProvider;
  }

  @Override
  public IsTelemetryEnabledImpl get() {
    // Fetches the use case at call time and hands it to newInstance, so each call constructs a
    // separate IsTelemetryEnabledImpl.
    return newInstance(getUserSettingsProvider.get());
  }

  public static IsTelemetryEnabledImpl_Factory create(
      Provider<GetUserSettings> getUserSettingsProvider) {
    return new IsTelemetryEnabledImpl_Factory(getUserSettingsProvider);
  }

  public static IsTelemetryEnabledImpl newInstance(GetUserSettings getUserSettings) {
    return new IsTelemetryEnabledImpl(getUserSettings);
  }
}
