/*
 * Fills in the performTwoFaWithSecurityKey field of a ConfirmPasswordDialog after the dialog has
 * been created. injectMembers asks the single provider for an Optional wrapping a
 * PerformTwoFaWithSecurityKey typed on ActivityResultCaller and Activity. It then delegates to
 * injectPerformTwoFaWithSecurityKey, which assigns the Optional.
 */
package me.proton.core.auth.presentation.alert.confirmpass;

import android.app.Activity;

import androidx.activity.result.ActivityResultCaller;

import dagger.MembersInjector;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.auth.fido.domain.usecase.PerformTwoFaWithSecurityKey;

public final class ConfirmPasswordDialog_MembersInjector implements MembersInjector<ConfirmPasswordDialog> {
  private final Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider;

  public ConfirmPasswordDialog_MembersInjector(
      Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider) {
    this.performTwoFaWithSecurityKeyProvider = performTwoFaWithSecurityKeyProvider;
  }

  public static MembersInjector<ConfirmPasswordDialog> create(
      Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider) {
    return new ConfirmPasswordDialog_MembersInjector(performTwoFaWithSecurityKeyProvider);
  }

  @Override
  public void injectMembers(ConfirmPasswordDialog instance) {
    // A fresh Optional is requested on every injection, so each dialog instance gets whatever the
    // provider yields at that moment.
    injectPerformTwoFaWithSecurityKey(instance, performTwoFaWithSecurityKeyProvider.get());
  }

  public static void injectPerformTwoFaWithSecurityKey(ConfirmPasswordDialog instance,
      Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>> performTwoFaWithSecurityKey) {
    // This is a direct field write, so the field must not be private. An empty Optional is
    // assigned unchanged.
    instance.performTwoFaWithSecurityKey = performTwoFaWithSecurityKey;
  }
}
