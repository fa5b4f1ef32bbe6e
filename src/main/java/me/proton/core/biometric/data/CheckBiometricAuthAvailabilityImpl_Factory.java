/*
 * Builds CheckBiometricAuthAvailabilityImpl instances for Dagger from an injected Context
 * provider. Each get() call asks the provider for a Context and passes it to newInstance, so every
 * call yields a new object.
 */
package me.proton.core.biometric.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckBiometricAuthAvailabilityImpl_Factory implements Factory<CheckBiometricAuthAvailabilityImpl> {
  private final Provider<Context> contextProvider;

  public CheckBiometricAuthAvailabilityImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckBiometricAuthAvailabilityImpl get() {
    return newInstance(contextProvider.get());
  }

  public static CheckBiometricAuthAvailabilityImpl_Factory create(Provider<Context> contextProvider) {
    return new CheckBiometricAuthAvailabilityImpl_Factory(contextProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a Context.
   */
  public static CheckBiometricAuthAvailabilityImpl newInstance(Context context) {
    return new CheckBiometricAuthAvailabilityImpl(context);
  }
}
