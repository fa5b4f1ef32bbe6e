/*
 * Builds ChooseInternalEmailViewModel instances for Dagger from two Providers, one for account
 * availability and one for observability. Each get() resolves both and passes them to the static
 * newInstance, which calls the constructor and returns a new view model. create() wraps the
 * constructor as a static method.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.AccountAvailability;
import me.proton.core.observability.domain.ObservabilityManager;

public final class ChooseInternalEmailViewModel_Factory implements Factory<ChooseInternalEmailViewModel> {
  private final Provider<AccountAvailability> accountAvailabilityProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public ChooseInternalEmailViewModel_Factory(
      Provider<AccountAvailability> accountAvailabilityProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.accountAvailabilityProvider = accountAvailabilityProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public ChooseInternalEmailViewModel get() {
    // Both providers are queried on every call, so Dagger scoping decides whether the dependencies
    // are shared between view models.
    return newInstance(accountAvailabilityProvider.get(), observabilityManagerProvider.get());
  }

  public static ChooseInternalEmailViewModel_Factory create(
      Provider<AccountAvailability> accountAvailabilityProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new ChooseInternalEmailViewModel_Factory(accountAvailabilityProvider, observabilityManagerProvider);
  }

  /**
   * Needs no Providers; get() delegates here after resolving them.
   */
  public static ChooseInternalEmailViewModel newInstance(
      AccountAvailability accountAvailability, ObservabilityManager observabilityManager) {
    return new ChooseInternalEmailViewModel(accountAvailability, observabilityManager);
  }
}
