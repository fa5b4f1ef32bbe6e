/*
 * Implements the worker assisted factory by passing each create call on to
 * SubscribePurchaseWorker_Factory. The caller supplies only the Context and WorkerParameters, and
 * the delegate adds the injected dependencies.
 */
package me.proton.core.plan.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SubscribePurchaseWorker_AssistedFactory_Impl implements SubscribePurchaseWorker_AssistedFactory {
  private final SubscribePurchaseWorker_Factory delegateFactory;

  SubscribePurchaseWorker_AssistedFactory_Impl(SubscribePurchaseWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SubscribePurchaseWorker create(Context context, WorkerParameters parameters) {
    // Each call returns a new worker, because the delegate pulls its dependencies from its
    // providers on every get.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SubscribePurchaseWorker_AssistedFactory> create(
      SubscribePurchaseWorker_Factory delegateFactory) {
    // Wraps one implementation instance, so every Provider.get on the result hands back that same
    // factory object.
    return InstanceFactory.create(new SubscribePurchaseWorker_AssistedFactory_Impl(delegateFactory));
  }
}
