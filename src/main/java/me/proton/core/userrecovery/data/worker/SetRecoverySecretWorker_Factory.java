/*
 * Builds SetRecoverySecretWorker instances from a run-time context and WorkerParameters plus two
 * injected use cases, SetRecoverySecretRemote and GetUser. Both are held as providers and resolved
 * only inside get, which then hands everything to newInstance and so to the worker's constructor.
 */
package me.proton.core.userrecovery.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.user.domain.usecase.GetUser;
import me.proton.core.userrecovery.domain.usecase.SetRecoverySecretRemote;

public final class SetRecoverySecretWorker_Factory {
  /**
   * Resolved once per worker built; the object returned depends on how SetRecoverySecretRemote is
   * bound.
   */
  private final Provider<SetRecoverySecretRemote> setRecoverySecretRemoteProvider;

  private final Provider<GetUser> getUserProvider;

  public SetRecoverySecretWorker_Factory(
      Provider<SetRecoverySecretRemote> setRecoverySecretRemoteProvider,
      Provider<GetUser> getUserProvider) {
    this.setRecoverySecretRemoteProvider = setRecoverySecretRemoteProvider;
    this.getUserProvider = getUserProvider;
  }

  /**
   * Each provider is resolved once per call, in constructor order: the remote secret setter first,
   * then GetUser, with context and parameters ahead of both.
   */
  public SetRecoverySecretWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, setRecoverySecretRemoteProvider.get(), getUserProvider.get());
  }

  /**
   * Static creator mirroring the constructor, so the graph can obtain this factory without calling
   * new.
   */
  public static SetRecoverySecretWorker_Factory create(
      Provider<SetRecoverySecretRemote> setRecoverySecretRemoteProvider,
      Provider<GetUser> getUserProvider) {
    return new SetRecoverySecretWorker_Factory(setRecoverySecretRemoteProvider, getUserProvider);
  }

  /**
   * Static path taking every dependency directly; the argument order matches the worker's
   * constructor exactly.
   */
  public static SetRecoverySecretWorker newInstance(Context appContext,
      WorkerParameters workerParams, SetRecoverySecretRemote setRecoverySecretRemote,
      GetUser getUser) {
    return new SetRecoverySecretWorker(appContext, workerParams, setRecoverySecretRemote, getUser);
  }
}
