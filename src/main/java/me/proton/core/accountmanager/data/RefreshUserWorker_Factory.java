/*
 * Combines run-time worker arguments with injected ones. get takes the Context and
 * WorkerParameters from its caller, resolves a UserRepository from the stored provider, and
 * constructs a RefreshUserWorker from all three. It does not implement Factory, because a
 * no-argument get() could not receive the per-job values. RefreshUserWorker_AssistedFactory_Impl
 * is the caller of this get.
 */
package me.proton.core.accountmanager.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.user.domain.repository.UserRepository;

public final class RefreshUserWorker_Factory {
  private final Provider<UserRepository> userRepositoryProvider;

  public RefreshUserWorker_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public RefreshUserWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, userRepositoryProvider.get());
  }

  public static RefreshUserWorker_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RefreshUserWorker_Factory(userRepositoryProvider);
  }

  public static RefreshUserWorker newInstance(Context context, WorkerParameters workerParams,
      UserRepository userRepository) {
    return new RefreshUserWorker(context, workerParams, userRepository);
  }
}
