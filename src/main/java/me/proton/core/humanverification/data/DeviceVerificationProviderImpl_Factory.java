/*
 * Builds DeviceVerificationProviderImpl from a kotlin.time TimeSource supplied through a provider,
 * so the clock it uses is whatever that provider is bound to. get resolves the source on each call
 * and passes it to newInstance, which constructs a new instance.
 */
package me.proton.core.humanverification.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.time.TimeSource;

public final class DeviceVerificationProviderImpl_Factory implements Factory<DeviceVerificationProviderImpl> {
  private final Provider<TimeSource> timeSourceProvider;

  public DeviceVerificationProviderImpl_Factory(Provider<TimeSource> timeSourceProvider) {
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public DeviceVerificationProviderImpl get() {
    return newInstance(timeSourceProvider.get());
  }

  public static DeviceVerificationProviderImpl_Factory create(
      Provider<TimeSource> timeSourceProvider) {
    return new DeviceVerificationProviderImpl_Factory(timeSourceProvider);
  }

  public static DeviceVerificationProviderImpl newInstance(TimeSource timeSource) {
    return new DeviceVerificationProviderImpl(timeSource);
  }
}
