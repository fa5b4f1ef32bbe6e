/*
 * Builds DefaultCountry use-case objects, each wired to a CountriesRepository obtained from a
 * provider. get() reads the repository on every call and passes it to newInstance, which only
 * invokes the constructor.
 */
package me.proton.core.country.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.country.domain.repository.CountriesRepository;

public final class DefaultCountry_Factory implements Factory<DefaultCountry> {
  private final Provider<CountriesRepository> countriesRepositoryProvider;

  public DefaultCountry_Factory(Provider<CountriesRepository> countriesRepositoryProvider) {
    this.countriesRepositoryProvider = countriesRepositoryProvider;
  }

  @Override
  public DefaultCountry get() {
    // Each call returns a new DefaultCountry, even if the provider returns the same repository.
    return newInstance(countriesRepositoryProvider.get());
  }

  public static DefaultCountry_Factory create(
      Provider<CountriesRepository> countriesRepositoryProvider) {
    return new DefaultCountry_Factory(countriesRepositoryProvider);
  }

  public static DefaultCountry newInstance(CountriesRepository countriesRepository) {
    return new DefaultCountry(countriesRepository);
  }
}
