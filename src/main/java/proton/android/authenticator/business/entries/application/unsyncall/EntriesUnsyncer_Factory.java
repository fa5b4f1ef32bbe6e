/*
 * Builds EntriesUnsyncer objects for Dagger from an entries repository alone. Unlike the restore
 * and sort factories, this one takes no time provider, and get() resolves the repository just
 * before construction.
 */
package proton.android.authenticator.business.entries.application.unsyncall;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;

public final class EntriesUnsyncer_Factory implements Factory<EntriesUnsyncer> {
  private final Provider<EntriesRepository> repositoryProvider;

  public EntriesUnsyncer_Factory(Provider<EntriesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EntriesUnsyncer get() {
    // The repository provider is read anew on each call, so any scoping of the repository comes
    // from its binding, not from this class.
    return newInstance(repositoryProvider.get());
  }

  public static EntriesUnsyncer_Factory create(Provider<EntriesRepository> repositoryProvider) {
    return new EntriesUnsyncer_Factory(repositoryProvider);
  }

  public static EntriesUnsyncer newInstance(EntriesRepository repository) {
    return new EntriesUnsyncer(repository);
  }
}
