/*
 * Builds GetCountry use-case objects around a CountriesRepository supplied by a provider. get()
 * pulls the repository each time and passes it to newInstance, which runs the constructor.
 */
package me.proton.core.country.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.country.domain.repository.CountriesRepository;

public final class GetCountry_Factory implements Factory<GetCountry> {
  private final Provider<CountriesRepository> countriesRepositoryProvider;

  public GetCountry_Factory(Provider<CountriesRepository> countriesRepositoryProvider) {
    this.countriesRepositoryProvider = countriesRepositoryProvider;
  }

  @Override
  public GetCountry get() {
    // No caching happens here, so every call gives a separate GetCountry instance.
    return newInstance(countriesRepositoryProvider.get());
  }

  public static GetCountry_Factory create(
      Provider<CountriesRepository> countriesRepositoryProvider) {
    return new GetCountry_Factory(countriesRepositoryProvider);
  }

  public static GetCountry newInstance(CountriesRepository countriesRepository) {
    return new GetCountry(countriesRepository);
  }
}
