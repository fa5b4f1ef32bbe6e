/*
 * Builds the ObserveUser use case from a UserRepository. create stores the provider, get()
 * resolves it, and newInstance does the construction, as in the GetUser factory except that the
 * field is named repositoryProvider.
 */
package me.proton.core.user.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.repository.UserRepository;

public final class ObserveUser_Factory implements Factory<ObserveUser> {
  private final Provider<UserRepository> repositoryProvider;

  public ObserveUser_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveUser get() {
    return newInstance(repositoryProvider.get());
  }

  public static ObserveUser_Factory create(Provider<UserRepository> repositoryProvider) {
    return new ObserveUser_Factory(repositoryProvider);
  }

  public static ObserveUser newInstance(UserRepository repository) {
    return new ObserveUser(repository);
  }
}
