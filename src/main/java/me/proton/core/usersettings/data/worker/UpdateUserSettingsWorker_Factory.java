/*
 * Builds UpdateUserSettingsWorker objects by joining the run-time Context and WorkerParameters
 * with two graph dependencies: an UpdateUserSettingsRemote use case and a UserSettingsRepository.
 * get resolves both Providers per call and forwards everything to newInstance, which calls the
 * worker constructor. It implements no Factory interface and is reached through the assisted
 * factory implementation.
 */
package me.proton.core.usersettings.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.usersettings.domain.repository.UserSettingsRepository;
import me.proton.core.usersettings.domain.usecase.UpdateUserSettingsRemote;

/**
 * A creation factory for {@link UpdateUserSettingsWorker} instances.
 */
public final class UpdateUserSettingsWorker_Factory {
  private final Provider<UpdateUserSettingsRemote> updateUserSettingsRemoteProvider;

  /**
   * Typed by the domain interface, so the worker receives whatever repository implementation the
   * graph binds.
   */
  private final Provider<UserSettingsRepository> repositoryProvider;

  public UpdateUserSettingsWorker_Factory(
      Provider<UpdateUserSettingsRemote> updateUserSettingsRemoteProvider,
      Provider<UserSettingsRepository> repositoryProvider) {
    this.updateUserSettingsRemoteProvider = updateUserSettingsRemoteProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public UpdateUserSettingsWorker get(Context context, WorkerParameters workerParameters) {
    // Argument order is fixed: context, parameters, remote use case, then repository, matching the
    // worker constructor; both Providers are asked on every call.
    return newInstance(context, workerParameters, updateUserSettingsRemoteProvider.get(), repositoryProvider.get());
  }

  public static UpdateUserSettingsWorker_Factory create(
      Provider<UpdateUserSettingsRemote> updateUserSettingsRemoteProvider,
      Provider<UserSettingsRepository> repositoryProvider) {
    return new UpdateUserSettingsWorker_Factory(updateUserSettingsRemoteProvider, repositoryProvider);
  }

  public static UpdateUserSettingsWorker newInstance(Context context,
      WorkerParameters workerParameters, UpdateUserSettingsRemote updateUserSettingsRemote,
      UserSettingsRepository repository) {
    return new UpdateUserSettingsWorker(context, workerParameters, updateUserSettingsRemote, repository);
  }
}
