/*
 * Sets the security-key two-factor dependency of a SecondFactorActivity. The injected value is a
 * java.util.Optional around a PerformTwoFaWithSecurityKey typed on ActivityResultCaller and
 * Activity. injectMembers passes that Optional through unchanged, so the activity must check
 * whether it holds a value before using it.
 */
package me.proton.core.auth.presentation.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResultCaller;

import dagger.MembersInjector;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.auth.fido.domain.usecase.PerformTwoFaWithSecurityKey;

public final class SecondFactorActivity_MembersInjector implements MembersInjector<SecondFactorActivity> {
  /**
   * The provider yields the Optional wrapper itself, not the use case.
   */
  private final Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider;

  public SecondFactorActivity_MembersInjector(
      Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider) {
    this.performTwoFaWithSecurityKeyProvider = performTwoFaWithSecurityKeyProvider;
  }

  public static MembersInjector<SecondFactorActivity> create(
      Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider) {
    return new SecondFactorActivity_MembersInjector(performTwoFaWithSecurityKeyProvider);
  }

  @Override
  public void injectMembers(SecondFactorActivity instance) {
    // One get per call. The Optional is assigned as-is, whether or not it holds a value.
    injectPerformTwoFaWithSecurityKey(instance, performTwoFaWithSecurityKeyProvider.get());
  }

  public static void injectPerformTwoFaWithSecurityKey(SecondFactorActivity instance,
      Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>> performTwoFaWithSecurityKey) {
    instance.performTwoFaWithSecurityKey = performTwoFaWithSecurityKey;
  }
}
