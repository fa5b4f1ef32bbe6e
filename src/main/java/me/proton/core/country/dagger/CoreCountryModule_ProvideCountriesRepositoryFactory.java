/*
 * Supplies the CountriesRepository built by CoreCountryModule, given a Context from a provider.
 * get() resolves the Context and forwards it to the static helper, which calls the module and
 * rejects a null result.
 */
package me.proton.core.country.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.country.domain.repository.CountriesRepository;

public final class CoreCountryModule_ProvideCountriesRepositoryFactory implements Factory<CountriesRepository> {
  private final Provider<Context> contextProvider;

  public CoreCountryModule_ProvideCountriesRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CountriesRepository get() {
    return provideCountriesRepository(contextProvider.get());
  }

  public static CoreCountryModule_ProvideCountriesRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new CoreCountryModule_ProvideCountriesRepositoryFactory(contextProvider);
  }

  public static CountriesRepository provideCountriesRepository(Context context) {
    // The module is reached through its static INSTANCE, so unlike the environment configuration
    // factory, no module object is stored. A null repository throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreCountryModule.INSTANCE.provideCountriesRepository(context));
  }
}
