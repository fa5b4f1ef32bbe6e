/*
 * Implements the KeyWorker assisted factory by forwarding each create call to a KeyWorker_Factory.
 * That factory resolves the two key use cases.
 */
package proton.android.authenticator.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class KeyWorker_AssistedFactory_Impl implements KeyWorker_AssistedFactory {
  private final KeyWorker_Factory delegateFactory;

  /**
   * Package-private, so outside code obtains it through the static create, which returns it
   * wrapped as a provider.
   */
  KeyWorker_AssistedFactory_Impl(KeyWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public KeyWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps one adapter in a provider that returns that same adapter each time.
   */
  public static Provider<KeyWorker_AssistedFactory> create(KeyWorker_Factory delegateFactory) {
    return InstanceFactory.create(new KeyWorker_AssistedFactory_Impl(delegateFactory));
  }
}
