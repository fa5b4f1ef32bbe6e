/*
 * Builds the GetUser use case from a UserRepository obtained through a Provider at get() time, so
 * the repository binding is not resolved until a GetUser is requested.
 */
package me.proton.core.user.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.repository.UserRepository;

public final class GetUser_Factory implements Factory<GetUser> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetUser_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUser get() {
    // No instance is cached, so each get() constructs a new GetUser.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUser_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new GetUser_Factory(userRepositoryProvider);
  }

  public static GetUser newInstance(UserRepository userRepository) {
    return new GetUser(userRepository);
  }
}
