/*
 * Builds AddAccountViewModel instances from an IsCredentialLessEnabled dependency. get() resolves
 * the provider and delegates to the static newInstance, which runs the constructor. create wraps
 * the provider for callers that need a factory.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.feature.IsCredentialLessEnabled;

public final class AddAccountViewModel_Factory implements Factory<AddAccountViewModel> {
  private final Provider<IsCredentialLessEnabled> isCredentialLessEnabledProvider;

  public AddAccountViewModel_Factory(
      Provider<IsCredentialLessEnabled> isCredentialLessEnabledProvider) {
    this.isCredentialLessEnabledProvider = isCredentialLessEnabledProvider;
  }

  @Override
  public AddAccountViewModel get() {
    // Nothing is cached: each get() builds a new view model from a freshly resolved dependency.
    return newInstance(isCredentialLessEnabledProvider.get());
  }

  public static AddAccountViewModel_Factory create(
      Provider<IsCredentialLessEnabled> isCredentialLessEnabledProvider) {
    return new AddAccountViewModel_Factory(isCredentialLessEnabledProvider);
  }

  public static AddAccountViewModel newInstance(IsCredentialLessEnabled isCredentialLessEnabled) {
    return new AddAccountViewModel(isCredentialLessEnabled);
  }
}
