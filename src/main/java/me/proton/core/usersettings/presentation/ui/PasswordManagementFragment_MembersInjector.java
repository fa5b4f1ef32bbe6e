/*
 * Fills the two field-injected dependencies of PasswordManagementFragment. injectMembers takes one
 * value from each stored provider and passes it to the matching static inject method, which writes
 * it straight into the fragment's field. The static methods can also be called with values
 * obtained elsewhere. Because they assign fields directly, those fields on the fragment cannot be
 * private.
 */
package me.proton.core.usersettings.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.auth.domain.feature.IsCommonPasswordCheckEnabled;
import me.proton.core.presentation.utils.InvalidPasswordProvider;

public final class PasswordManagementFragment_MembersInjector implements MembersInjector<PasswordManagementFragment> {
  private final Provider<IsCommonPasswordCheckEnabled> isCommonPasswordCheckEnabledProvider;

  private final Provider<InvalidPasswordProvider> invalidPasswordProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PasswordManagementFragment_MembersInjector(
      Provider<IsCommonPasswordCheckEnabled> isCommonPasswordCheckEnabledProvider,
      Provider<InvalidPasswordProvider> invalidPasswordProvider) {
    this.isCommonPasswordCheckEnabledProvider = isCommonPasswordCheckEnabledProvider;
    this.invalidPasswordProvider = invalidPasswordProvider;
  }

  public static MembersInjector<PasswordManagementFragment> create(
      Provider<IsCommonPasswordCheckEnabled> isCommonPasswordCheckEnabledProvider,
      Provider<InvalidPasswordProvider> invalidPasswordProvider) {
    return new PasswordManagementFragment_MembersInjector(isCommonPasswordCheckEnabledProvider, invalidPasswordProvider);
  }

  @Override
  public void injectMembers(PasswordManagementFragment instance) {
    // Every call asks both providers again, so whether the fragment gets a shared or a fresh
    // instance depends on how each provider is scoped; the common-password check is set before the
    // invalid-password provider.
    injectIsCommonPasswordCheckEnabled(instance, isCommonPasswordCheckEnabledProvider.get());
    injectInvalidPasswordProvider(instance, invalidPasswordProvider.get());
  }

  public static void injectIsCommonPasswordCheckEnabled(PasswordManagementFragment instance,
      IsCommonPasswordCheckEnabled isCommonPasswordCheckEnabled) {
    // Overwrites any value already in the field; a null argument is stored as is.
    instance.isCommonPasswordCheckEnabled = isCommonPasswordCheckEnabled;
  }

  public static void injectInvalidPasswordProvider(PasswordManagementFragment instance,
      InvalidPasswordProvider invalidPasswordProvider) {
    instance.invalidPasswordProvider = invalidPasswordProvider;
  }
}
