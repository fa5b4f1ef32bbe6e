/*
 * Sets the requiredAccountType field of a ChooseInternalEmailFragment from a Provider of
 * AccountType. injectMembers takes one value from the provider on each call and passes it to the
 * static injectRequiredAccountType, which writes the field directly. create is the static entry
 * point that wraps the provider.
 */
package me.proton.core.auth.presentation.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;

public final class ChooseInternalEmailFragment_MembersInjector implements MembersInjector<ChooseInternalEmailFragment> {
  private final Provider<AccountType> requiredAccountTypeProvider;

  public ChooseInternalEmailFragment_MembersInjector(
      Provider<AccountType> requiredAccountTypeProvider) {
    this.requiredAccountTypeProvider = requiredAccountTypeProvider;
  }

  public static MembersInjector<ChooseInternalEmailFragment> create(
      Provider<AccountType> requiredAccountTypeProvider) {
    return new ChooseInternalEmailFragment_MembersInjector(requiredAccountTypeProvider);
  }

  @Override
  public void injectMembers(ChooseInternalEmailFragment instance) {
    // get() is called again on every injection, so injecting the same fragment twice can store a
    // different AccountType, depending on how the provider is bound.
    injectRequiredAccountType(instance, requiredAccountTypeProvider.get());
  }

  public static void injectRequiredAccountType(ChooseInternalEmailFragment instance,
      AccountType requiredAccountType) {
    // This is a direct field write, so the fragment's field must be visible from this package. It
    // overwrites any earlier value and does not check for null.
    instance.requiredAccountType = requiredAccountType;
  }
}
