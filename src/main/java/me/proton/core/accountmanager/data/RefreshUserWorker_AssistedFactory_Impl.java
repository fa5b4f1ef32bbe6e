/*
 * Implements RefreshUserWorker_AssistedFactory by forwarding create(context, parameters) to
 * RefreshUserWorker_Factory.get, which adds the injected UserRepository. The static create wraps
 * one instance in an InstanceFactory, so the component gets a Provider that returns that same
 * object every time.
 */
package me.proton.core.accountmanager.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RefreshUserWorker_AssistedFactory_Impl implements RefreshUserWorker_AssistedFactory {
  private final RefreshUserWorker_Factory delegateFactory;

  RefreshUserWorker_AssistedFactory_Impl(RefreshUserWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RefreshUserWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<RefreshUserWorker_AssistedFactory> create(
      RefreshUserWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RefreshUserWorker_AssistedFactory_Impl(delegateFactory));
  }
}
