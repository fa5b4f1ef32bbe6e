/*
 * Builds ChooseUsernameViewModel instances for Dagger from two Providers, for account availability
 * and observability. Every get() resolves both and forwards them to the static newInstance, which
 * calls the constructor, so each get() returns a new view model. create() is a static form of the
 * constructor.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.AccountAvailability;
import me.proton.core.observability.domain.ObservabilityManager;

public final class ChooseUsernameViewModel_Factory implements Factory<ChooseUsernameViewModel> {
  private final Provider<AccountAvailability> accountAvailabilityProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public ChooseUsernameViewModel_Factory(
      Provider<AccountAvailability> accountAvailabilityProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.accountAvailabilityProvider = accountAvailabilityProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public ChooseUsernameViewModel get() {
    // Providers are read on every call rather than cached, so repeated get() calls may receive
    // different dependency instances unless they are scoped.
    return newInstance(accountAvailabilityProvider.get(), observabilityManagerProvider.get());
  }

  public static ChooseUsernameViewModel_Factory create(
      Provider<AccountAvailability> accountAvailabilityProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new ChooseUsernameViewModel_Factory(accountAvailabilityProvider, observabilityManagerProvider);
  }

  /**
   * Works with already-resolved values; get() delegates here.
   */
  public static ChooseUsernameViewModel newInstance(
      AccountAvailability accountAvailability, ObservabilityManager observabilityManager) {
    return new ChooseUsernameViewModel(accountAvailability, observabilityManager);
  }
}
