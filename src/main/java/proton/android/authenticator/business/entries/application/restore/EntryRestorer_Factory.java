/*
 * Builds EntryRestorer instances for Dagger from an entries repository and a time provider. The
 * constructor only stores the two providers; get() resolves both and passes them to newInstance,
 * so each get() call yields a new EntryRestorer.
 */
package proton.android.authenticator.business.entries.application.restore;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;
import proton.android.authenticator.shared.common.domain.providers.TimeProvider;

public final class EntryRestorer_Factory implements Factory<EntryRestorer> {
  private final Provider<EntriesRepository> repositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  public EntryRestorer_Factory(Provider<EntriesRepository> repositoryProvider,
      Provider<TimeProvider> timeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public EntryRestorer get() {
    // Providers are read here, not in the constructor, so a null or failing provider only shows up
    // when this method runs.
    return newInstance(repositoryProvider.get(), timeProvider.get());
  }

  public static EntryRestorer_Factory create(Provider<EntriesRepository> repositoryProvider,
      Provider<TimeProvider> timeProvider) {
    return new EntryRestorer_Factory(repositoryProvider, timeProvider);
  }

  public static EntryRestorer newInstance(EntriesRepository repository, TimeProvider timeProvider) {
    return new EntryRestorer(repository, timeProvider);
  }
}
