/*
 * Creates CountryPickerViewModel instances for the dependency graph from a LoadCountries taken
 * from a provider. get asks the provider again on every call and builds a new view model through
 * newInstance. create only wraps the provider, and newInstance lets callers that already hold a
 * LoadCountries skip the provider.
 */
package me.proton.core.country.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.country.domain.usecase.LoadCountries;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryPickerViewModel_Factory implements Factory<CountryPickerViewModel> {
  private final Provider<LoadCountries> loadCountriesProvider;

  public CountryPickerViewModel_Factory(Provider<LoadCountries> loadCountriesProvider) {
    this.loadCountriesProvider = loadCountriesProvider;
  }

  @Override
  public CountryPickerViewModel get() {
    return newInstance(loadCountriesProvider.get());
  }

  public static CountryPickerViewModel_Factory create(
      Provider<LoadCountries> loadCountriesProvider) {
    return new CountryPickerViewModel_Factory(loadCountriesProvider);
  }

  public static CountryPickerViewModel newInstance(LoadCountries loadCountries) {
    return new CountryPickerViewModel(loadCountries);
  }
}
