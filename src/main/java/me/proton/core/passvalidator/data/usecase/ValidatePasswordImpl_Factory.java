/*
 * Supplies ValidatePasswordImpl with five dependencies: an Android Context, a dispatcher provider,
 * the password-policy validator observer, the common-password check and an
 * InvalidPasswordProvider. get() resolves all five providers and passes them through newInstance,
 * which is the only place the constructor is called. The validator observer comes through
 * ObservePasswordPolicyValidators_Factory, so this factory ends the chain that starts with the
 * policy feature check and the policy repository.
 */
package me.proton.core.passvalidator.data.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.feature.IsCommonPasswordCheckEnabled;
import me.proton.core.presentation.utils.InvalidPasswordProvider;
import me.proton.core.util.kotlin.DispatcherProvider;

public final class ValidatePasswordImpl_Factory implements Factory<ValidatePasswordImpl> {
  private final Provider<Context> contextProvider;

  /**
   * This field wraps a DispatcherProvider, so calling get() on it yields the DispatcherProvider
   * object itself, not a dispatcher.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ObservePasswordPolicyValidators> observePasswordPolicyValidatorsProvider;

  private final Provider<IsCommonPasswordCheckEnabled> isCommonPasswordCheckEnabledProvider;

  /**
   * Likewise this is the javax.inject Provider wrapper, and its get() returns the
   * InvalidPasswordProvider instance.
   */
  private final Provider<InvalidPasswordProvider> invalidPasswordProvider;

  public ValidatePasswordImpl_Factory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ObservePasswordPolicyValidators> observePasswordPolicyValidatorsProvider,
      Provider<IsCommonPasswordCheckEnabled> isCommonPasswordCheckEnabledProvider,
      Provider<InvalidPasswordProvider> invalidPasswordProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.observePasswordPolicyValidatorsProvider = observePasswordPolicyValidatorsProvider;
    this.isCommonPasswordCheckEnabledProvider = isCommonPasswordCheckEnabledProvider;
    this.invalidPasswordProvider = invalidPasswordProvider;
  }

  @Override
  public ValidatePasswordImpl get() {
    // Arguments are positional and follow the constructor's order. Any change to that constructor
    // needs this call and newInstance updated together.
    return newInstance(contextProvider.get(), dispatcherProvider.get(), observePasswordPolicyValidatorsProvider.get(), isCommonPasswordCheckEnabledProvider.get(), invalidPasswordProvider.get());
  }

  public static ValidatePasswordImpl_Factory create(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ObservePasswordPolicyValidators> observePasswordPolicyValidatorsProvider,
      Provider<IsCommonPasswordCheckEnabled> isCommonPasswordCheckEnabledProvider,
      Provider<InvalidPasswordProvider> invalidPasswordProvider) {
    return new ValidatePasswordImpl_Factory(contextProvider, dispatcherProvider, observePasswordPolicyValidatorsProvider, isCommonPasswordCheckEnabledProvider, invalidPasswordProvider);
  }

  public static ValidatePasswordImpl newInstance(Context context,
      DispatcherProvider dispatcherProvider,
      ObservePasswordPolicyValidators observePasswordPolicyValidators,
      IsCommonPasswordCheckEnabled isCommonPasswordCheckEnabled,
      InvalidPasswordProvider invalidPasswordProvider) {
    return new ValidatePasswordImpl(context, dispatcherProvider, observePasswordPolicyValidators, isCommonPasswordCheckEnabled, invalidPasswordProvider);
  }
}
