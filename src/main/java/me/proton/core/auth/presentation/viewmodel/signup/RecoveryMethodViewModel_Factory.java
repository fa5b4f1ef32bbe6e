/*
 * Builds RecoveryMethodViewModel instances for Dagger from three Providers: email validation,
 * phone validation and telemetry. get() resolves each Provider on every call and passes the values
 * to the static newInstance, which calls the constructor, so each get() yields a new view model.
 * create() is a static equivalent of the constructor.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.signup.ValidateEmail;
import me.proton.core.auth.domain.usecase.signup.ValidatePhone;
import me.proton.core.telemetry.domain.TelemetryManager;

public final class RecoveryMethodViewModel_Factory implements Factory<RecoveryMethodViewModel> {
  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<ValidatePhone> validatePhoneProvider;

  private final Provider<TelemetryManager> telemetryManagerProvider;

  /**
   * Only stores the providers; none is called until get() runs.
   */
  public RecoveryMethodViewModel_Factory(Provider<ValidateEmail> validateEmailProvider,
      Provider<ValidatePhone> validatePhoneProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    this.validateEmailProvider = validateEmailProvider;
    this.validatePhoneProvider = validatePhoneProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  @Override
  public RecoveryMethodViewModel get() {
    // Arguments follow constructor order: email validator, phone validator, then telemetry
    // manager. An exception from any Provider ends get() without building a view model.
    return newInstance(validateEmailProvider.get(), validatePhoneProvider.get(), telemetryManagerProvider.get());
  }

  public static RecoveryMethodViewModel_Factory create(
      Provider<ValidateEmail> validateEmailProvider, Provider<ValidatePhone> validatePhoneProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    return new RecoveryMethodViewModel_Factory(validateEmailProvider, validatePhoneProvider, telemetryManagerProvider);
  }

  public static RecoveryMethodViewModel newInstance(ValidateEmail validateEmail,
      ValidatePhone validatePhone, TelemetryManager telemetryManager) {
    return new RecoveryMethodViewModel(validateEmail, validatePhone, telemetryManager);
  }
}
