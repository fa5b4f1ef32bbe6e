/*
 * Produces LoadCountries use-case objects wired to a CountriesRepository taken from a provider.
 * get() resolves the repository on each call and hands it to newInstance, which only calls the
 * constructor.
 */
package me.proton.core.country.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.country.domain.repository.CountriesRepository;

public final class LoadCountries_Factory implements Factory<LoadCountries> {
  private final Provider<CountriesRepository> countriesRepositoryProvider;

  public LoadCountries_Factory(Provider<CountriesRepository> countriesRepositoryProvider) {
    this.countriesRepositoryProvider = countriesRepositoryProvider;
  }

  @Override
  public LoadCountries get() {
    // Each invocation constructs a new LoadCountries, leaving any sharing to the repository
    // provider.
    return newInstance(countriesRepositoryProvider.get());
  }

  public static LoadCountries_Factory create(
      Provider<CountriesRepository> countriesRepositoryProvider) {
    return new LoadCountries_Factory(countriesRepositoryProvider);
  }

  public static LoadCountries newInstance(CountriesRepository countriesRepository) {
    return new LoadCountries(countriesRepository);
  }
}
