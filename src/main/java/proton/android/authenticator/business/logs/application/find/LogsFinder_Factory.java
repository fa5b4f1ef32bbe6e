/*
 * Supplies LogsFinder objects by resolving the LogsRepository provider at each get call and
 * passing the repository to the constructor, so each call builds a new finder.
 */
package proton.android.authenticator.business.logs.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.logs.domain.LogsRepository;

public final class LogsFinder_Factory implements Factory<LogsFinder> {
  private final Provider<LogsRepository> repositoryProvider;

  public LogsFinder_Factory(Provider<LogsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogsFinder get() {
    return newInstance(repositoryProvider.get());
  }

  public static LogsFinder_Factory create(Provider<LogsRepository> repositoryProvider) {
    // Stores the provider only, and no repository is resolved until get runs.
    return new LogsFinder_Factory(repositoryProvider);
  }

  public static LogsFinder newInstance(LogsRepository repository) {
    return new LogsFinder(repository);
  }
}
