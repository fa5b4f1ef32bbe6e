/*
 * Implements SelfAuditWorker_AssistedFactory by forwarding each create call to a
 * SelfAuditWorker_Factory. That delegate supplies the RunSelfAudit dependency itself, while the
 * caller supplies the context and worker parameters.
 */
package me.proton.core.keytransparency.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SelfAuditWorker_AssistedFactory_Impl implements SelfAuditWorker_AssistedFactory {
  private final SelfAuditWorker_Factory delegateFactory;

  SelfAuditWorker_AssistedFactory_Impl(SelfAuditWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelfAuditWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * Wraps a single implementation instance in a Provider, so every lookup through it returns that
   * same object.
   */
  public static Provider<SelfAuditWorker_AssistedFactory> create(
      SelfAuditWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SelfAuditWorker_AssistedFactory_Impl(delegateFactory));
  }
}
