/*
 * Builds RecoverInactivePrivateKeysWorker instances by joining the context and WorkerParameters
 * given at run time with a RecoverInactivePrivateKeys use case taken from an injected provider.
 * get resolves that provider and forwards to newInstance, which only calls the worker's
 * constructor.
 */
package me.proton.core.userrecovery.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.userrecovery.data.usecase.RecoverInactivePrivateKeys;

public final class RecoverInactivePrivateKeysWorker_Factory {
  /**
   * Kept as a provider rather than an instance; get is called on it once per worker built, and
   * whether that yields a fresh object depends on the use case's binding.
   */
  private final Provider<RecoverInactivePrivateKeys> recoverInactivePrivateKeysProvider;

  public RecoverInactivePrivateKeysWorker_Factory(
      Provider<RecoverInactivePrivateKeys> recoverInactivePrivateKeysProvider) {
    this.recoverInactivePrivateKeysProvider = recoverInactivePrivateKeysProvider;
  }

  /**
   * The use case is resolved here, at build time, not when this factory is created.
   */
  public RecoverInactivePrivateKeysWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, recoverInactivePrivateKeysProvider.get());
  }

  public static RecoverInactivePrivateKeysWorker_Factory create(
      Provider<RecoverInactivePrivateKeys> recoverInactivePrivateKeysProvider) {
    return new RecoverInactivePrivateKeysWorker_Factory(recoverInactivePrivateKeysProvider);
  }

  /**
   * Static path for callers that already hold every dependency; no provider is involved.
   */
  public static RecoverInactivePrivateKeysWorker newInstance(Context appContext,
      WorkerParameters workerParams, RecoverInactivePrivateKeys recoverInactivePrivateKeys) {
    return new RecoverInactivePrivateKeysWorker(appContext, workerParams, recoverInactivePrivateKeys);
  }
}
