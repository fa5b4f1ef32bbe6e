/*
 * Builds PrepareBiometricAuthImpl instances from a FragmentActivity provider. Each get() call
 * reads the provider again, so the activity bound at that moment goes into a newly built object.
 */
package me.proton.core.biometric.presentation;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepareBiometricAuthImpl_Factory implements Factory<PrepareBiometricAuthImpl> {
  private final Provider<FragmentActivity> activityProvider;

  public PrepareBiometricAuthImpl_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PrepareBiometricAuthImpl get() {
    // The activity is fetched per call rather than stored at construction, so a provider whose
    // value changes is honoured.
    return newInstance(activityProvider.get());
  }

  public static PrepareBiometricAuthImpl_Factory create(Provider<FragmentActivity> activityProvider) {
    return new PrepareBiometricAuthImpl_Factory(activityProvider);
  }

  /**
   * Static path for callers that already hold the activity.
   */
  public static PrepareBiometricAuthImpl newInstance(FragmentActivity activity) {
    return new PrepareBiometricAuthImpl(activity);
  }
}
