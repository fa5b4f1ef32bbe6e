/*
 * Implements the SessionExpiredWorker assisted factory by forwarding each create call to a
 * SessionExpiredWorker_Factory. That factory adds the account manager and the three settings and
 * entries use cases.
 */
package proton.android.authenticator.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SessionExpiredWorker_AssistedFactory_Impl implements SessionExpiredWorker_AssistedFactory {
  private final SessionExpiredWorker_Factory delegateFactory;

  /**
   * Package-private, so instances come from the static create, which returns them wrapped in a
   * provider.
   */
  SessionExpiredWorker_AssistedFactory_Impl(SessionExpiredWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SessionExpiredWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * The returned provider hands back this same adapter on every get, so all workers share one
   * adapter and one delegate factory.
   */
  public static Provider<SessionExpiredWorker_AssistedFactory> create(
      SessionExpiredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SessionExpiredWorker_AssistedFactory_Impl(delegateFactory));
  }
}
