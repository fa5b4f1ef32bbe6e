/*
 * Builds DeleteAuthDeviceWorker objects from two arguments given at run time, the Context and
 * WorkerParameters, plus a DeleteAuthDeviceRemote use case taken from a provider. Because get()
 * needs those run-time arguments, this class does not implement the no-argument Factory interface.
 */
package me.proton.core.auth.data.repository;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.sso.DeleteAuthDeviceRemote;

public final class DeleteAuthDeviceWorker_Factory {
  private final Provider<DeleteAuthDeviceRemote> deleteAuthDeviceRemoteProvider;

  public DeleteAuthDeviceWorker_Factory(
      Provider<DeleteAuthDeviceRemote> deleteAuthDeviceRemoteProvider) {
    this.deleteAuthDeviceRemoteProvider = deleteAuthDeviceRemoteProvider;
  }

  /**
   * The injected use case is fetched again on every call, and a new worker is returned each time.
   */
  public DeleteAuthDeviceWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, deleteAuthDeviceRemoteProvider.get());
  }

  /**
   * Returns a new factory on each call.
   */
  public static DeleteAuthDeviceWorker_Factory create(
      Provider<DeleteAuthDeviceRemote> deleteAuthDeviceRemoteProvider) {
    return new DeleteAuthDeviceWorker_Factory(deleteAuthDeviceRemoteProvider);
  }

  /**
   * The argument order follows the worker's constructor.
   */
  public static DeleteAuthDeviceWorker newInstance(Context appContext, WorkerParameters params,
      DeleteAuthDeviceRemote deleteAuthDeviceRemote) {
    return new DeleteAuthDeviceWorker(appContext, params, deleteAuthDeviceRemote);
  }
}
