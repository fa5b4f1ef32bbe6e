/*
 * Builds DeletePushWorker instances. It combines the Context and WorkerParameters that the caller
 * supplies with a PushRepository and a DeletePushRemote taken from injected providers. It does not
 * implement Factory, because get needs those two call-time arguments.
 * DeletePushWorker_AssistedFactory_Impl forwards its create calls to get.
 */
package me.proton.core.push.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.push.domain.repository.PushRepository;
import me.proton.core.push.domain.usecase.DeletePushRemote;

public final class DeletePushWorker_Factory {
  private final Provider<PushRepository> pushRepositoryProvider;

  private final Provider<DeletePushRemote> deletePushRemoteProvider;

  public DeletePushWorker_Factory(Provider<PushRepository> pushRepositoryProvider,
      Provider<DeletePushRemote> deletePushRemoteProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.deletePushRemoteProvider = deletePushRemoteProvider;
  }

  public DeletePushWorker get(Context appContext, WorkerParameters workerParams) {
    // The two injected dependencies are resolved anew on each call. All four values reach
    // newInstance in the worker constructor's order: context, parameters, repository, use case.
    return newInstance(appContext, workerParams, pushRepositoryProvider.get(), deletePushRemoteProvider.get());
  }

  public static DeletePushWorker_Factory create(Provider<PushRepository> pushRepositoryProvider,
      Provider<DeletePushRemote> deletePushRemoteProvider) {
    return new DeletePushWorker_Factory(pushRepositoryProvider, deletePushRemoteProvider);
  }

  public static DeletePushWorker newInstance(Context appContext, WorkerParameters workerParams,
      PushRepository pushRepository, DeletePushRemote deletePushRemote) {
    return new DeletePushWorker(appContext, workerParams, pushRepository, deletePushRemote);
  }
}
