/*
 * Builds RecoverySMSViewModel for Dagger: the factory keeps a Provider of DefaultCountry, and each
 * get call asks that provider for a value and hands it to newInstance, which calls the view model
 * constructor.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.country.domain.usecase.DefaultCountry;

public final class RecoverySMSViewModel_Factory implements Factory<RecoverySMSViewModel> {
  private final Provider<DefaultCountry> defaultCountryProvider;

  public RecoverySMSViewModel_Factory(Provider<DefaultCountry> defaultCountryProvider) {
    this.defaultCountryProvider = defaultCountryProvider;
  }

  @Override
  public RecoverySMSViewModel get() {
    // The provider is read on every call, not once in the constructor, so each new view model gets
    // the DefaultCountry the graph supplies at that moment.
    return newInstance(defaultCountryProvider.get());
  }

  public static RecoverySMSViewModel_Factory create(Provider<DefaultCountry> defaultCountryProvider) {
    return new RecoverySMSViewModel_Factory(defaultCountryProvider);
  }

  public static RecoverySMSViewModel newInstance(DefaultCountry defaultCountry) {
    return new RecoverySMSViewModel(defaultCountry);
  }
}
