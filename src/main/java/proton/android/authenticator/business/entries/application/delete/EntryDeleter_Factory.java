/*
 * Supplies EntryDeleter objects to Dagger from two providers, one for the entries repository and
 * one for a time source. get() resolves both and hands the results to newInstance, the only place
 * here that calls the EntryDeleter constructor.
 */
package proton.android.authenticator.business.entries.application.delete;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;
import proton.android.authenticator.shared.common.domain.providers.TimeProvider;

public final class EntryDeleter_Factory implements Factory<EntryDeleter> {
  private final Provider<EntriesRepository> repositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  public EntryDeleter_Factory(Provider<EntriesRepository> repositoryProvider,
      Provider<TimeProvider> timeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public EntryDeleter get() {
    // Arguments must follow newInstance's order, repository first and then the time provider, and
    // both are resolved again on every call.
    return newInstance(repositoryProvider.get(), timeProvider.get());
  }

  public static EntryDeleter_Factory create(Provider<EntriesRepository> repositoryProvider,
      Provider<TimeProvider> timeProvider) {
    return new EntryDeleter_Factory(repositoryProvider, timeProvider);
  }

  public static EntryDeleter newInstance(EntriesRepository repository, TimeProvider timeProvider) {
    return new EntryDeleter(repository, timeProvider);
  }
}
