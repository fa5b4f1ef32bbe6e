/*
 * Produces EntriesSorter objects for Dagger from a repository provider and a time provider, the
 * same two inputs the restore path uses. Nothing is resolved until get(), which reads both
 * providers and hands the results to newInstance in constructor order.
 */
package proton.android.authenticator.business.entries.application.sortall;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;
import proton.android.authenticator.shared.common.domain.providers.TimeProvider;

public final class EntriesSorter_Factory implements Factory<EntriesSorter> {
  private final Provider<EntriesRepository> repositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  public EntriesSorter_Factory(Provider<EntriesRepository> repositoryProvider,
      Provider<TimeProvider> timeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public EntriesSorter get() {
    return newInstance(repositoryProvider.get(), timeProvider.get());
  }

  public static EntriesSorter_Factory create(Provider<EntriesRepository> repositoryProvider,
      Provider<TimeProvider> timeProvider) {
    return new EntriesSorter_Factory(repositoryProvider, timeProvider);
  }

  /**
   * Used when the repository and time provider are already in hand, skipping the Provider
   * indirection.
   */
  public static EntriesSorter newInstance(EntriesRepository repository, TimeProvider timeProvider) {
    return new EntriesSorter(repository, timeProvider);
  }
}
