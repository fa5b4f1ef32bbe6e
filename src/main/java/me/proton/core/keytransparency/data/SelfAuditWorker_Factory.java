/*
 * Constructs SelfAuditWorker instances that combine two runtime arguments, the application Context
 * and the WorkerParameters, with an injected RunSelfAudit. Its get takes those two arguments, so
 * it does not implement the no-argument Factory interface used by the other factories here;
 * SelfAuditWorker_AssistedFactory_Impl calls it and passes the arguments in.
 */
package me.proton.core.keytransparency.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.keytransparency.domain.RunSelfAudit;

@SuppressWarnings("unchecked")
public final class SelfAuditWorker_Factory {
  private final Provider<RunSelfAudit> runSelfAuditProvider;

  public SelfAuditWorker_Factory(Provider<RunSelfAudit> runSelfAuditProvider) {
    this.runSelfAuditProvider = runSelfAuditProvider;
  }

  public SelfAuditWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, runSelfAuditProvider.get());
  }

  public static SelfAuditWorker_Factory create(Provider<RunSelfAudit> runSelfAuditProvider) {
    return new SelfAuditWorker_Factory(runSelfAuditProvider);
  }

  public static SelfAuditWorker newInstance(Context appContext, WorkerParameters workerParams,
      RunSelfAudit runSelfAudit) {
    return new SelfAuditWorker(appContext, workerParams, runSelfAudit);
  }
}
