/*
 * Supplies ObservePasswordPolicyValidators with the policy feature check and the policy
 * repository, each taken from its own provider when get() runs. Its product is one of the five
 * inputs that ValidatePasswordImpl_Factory needs, so this factory links the feature-check and
 * repository factories to password validation.
 */
package me.proton.core.passvalidator.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.passvalidator.data.feature.IsPasswordPolicyEnabled;
import me.proton.core.passvalidator.data.repository.PasswordPolicyRepository;

public final class ObservePasswordPolicyValidators_Factory implements Factory<ObservePasswordPolicyValidators> {
  /**
   * Both dependencies are concrete classes, each built by its own factory in this document.
   */
  private final Provider<IsPasswordPolicyEnabled> isPasswordPolicyEnabledProvider;

  private final Provider<PasswordPolicyRepository> passwordPolicyRepositoryProvider;

  public ObservePasswordPolicyValidators_Factory(
      Provider<IsPasswordPolicyEnabled> isPasswordPolicyEnabledProvider,
      Provider<PasswordPolicyRepository> passwordPolicyRepositoryProvider) {
    this.isPasswordPolicyEnabledProvider = isPasswordPolicyEnabledProvider;
    this.passwordPolicyRepositoryProvider = passwordPolicyRepositoryProvider;
  }

  @Override
  public ObservePasswordPolicyValidators get() {
    // Arguments follow the constructor order: the feature check first, the repository second.
    return newInstance(isPasswordPolicyEnabledProvider.get(), passwordPolicyRepositoryProvider.get());
  }

  public static ObservePasswordPolicyValidators_Factory create(
      Provider<IsPasswordPolicyEnabled> isPasswordPolicyEnabledProvider,
      Provider<PasswordPolicyRepository> passwordPolicyRepositoryProvider) {
    return new ObservePasswordPolicyValidators_Factory(isPasswordPolicyEnabledProvider, passwordPolicyRepositoryProvider);
  }

  public static ObservePasswordPolicyValidators newInstance(
      IsPasswordPolicyEnabled isPasswordPolicyEnabled,
      PasswordPolicyRepository passwordPolicyRepository) {
    return new ObservePasswordPolicyValidators(isPasswordPolicyEnabled, passwordPolicyRepository);
  }
}
