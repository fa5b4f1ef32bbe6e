/*
 * Implements DeletePushWorker_AssistedFactory by forwarding each create(appContext, workerParams)
 * call to a DeletePushWorker_Factory. That factory adds the injected repository and use case.
 */
package me.proton.core.push.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeletePushWorker_AssistedFactory_Impl implements DeletePushWorker_AssistedFactory {
  private final DeletePushWorker_Factory delegateFactory;

  DeletePushWorker_AssistedFactory_Impl(DeletePushWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeletePushWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<DeletePushWorker_AssistedFactory> create(
      DeletePushWorker_Factory delegateFactory) {
    // InstanceFactory wraps one Impl object, so every get() on the returned Provider hands back
    // that same factory.
    return InstanceFactory.create(new DeletePushWorker_AssistedFactory_Impl(delegateFactory));
  }
}
