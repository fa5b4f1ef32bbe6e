/*
 * Sets the performTwoFaWithSecurityKey field of an already constructed TwoFAInputDialog.
 * injectMembers fetches an Optional from the stored provider and hands it to the static
 * injectPerformTwoFaWithSecurityKey, which writes it straight into the dialog's field.
 */
package me.proton.core.auth.presentation.alert;

import android.app.Activity;

import androidx.activity.result.ActivityResultCaller;

import dagger.MembersInjector;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.auth.fido.domain.usecase.PerformTwoFaWithSecurityKey;

public final class TwoFAInputDialog_MembersInjector implements MembersInjector<TwoFAInputDialog> {
  private final Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider;

  public TwoFAInputDialog_MembersInjector(
      Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider) {
    this.performTwoFaWithSecurityKeyProvider = performTwoFaWithSecurityKeyProvider;
  }

  public static MembersInjector<TwoFAInputDialog> create(
      Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider) {
    return new TwoFAInputDialog_MembersInjector(performTwoFaWithSecurityKeyProvider);
  }

  @Override
  public void injectMembers(TwoFAInputDialog instance) {
    injectPerformTwoFaWithSecurityKey(instance, performTwoFaWithSecurityKeyProvider.get());
  }

  /**
   * The Optional is stored as given, empty or not, so the dialog has to check whether a value is
   * present before using it. The field must stay visible to this package for the direct assignment
   * to compile.
   */
  public static void injectPerformTwoFaWithSecurityKey(TwoFAInputDialog instance,
      Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>> performTwoFaWithSecurityKey) {
    instance.performTwoFaWithSecurityKey = performTwoFaWithSecurityKey;
  }
}
