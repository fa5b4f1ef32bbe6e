/*
 * Supplies AllEntriesFinder objects to Dagger, each built on an EntriesRepository resolved from
 * the stored provider when get() runs.
 */
package proton.android.authenticator.business.entries.application.findall;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;

public final class AllEntriesFinder_Factory implements Factory<AllEntriesFinder> {
  private final Provider<EntriesRepository> repositoryProvider;

  public AllEntriesFinder_Factory(Provider<EntriesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AllEntriesFinder get() {
    // Each call constructs a new finder; whether the repository is reused across finders depends
    // on how the provider passed to create() behaves.
    return newInstance(repositoryProvider.get());
  }

  public static AllEntriesFinder_Factory create(Provider<EntriesRepository> repositoryProvider) {
    return new AllEntriesFinder_Factory(repositoryProvider);
  }

  public static AllEntriesFinder newInstance(EntriesRepository repository) {
    return new AllEntriesFinder(repository);
  }
}
