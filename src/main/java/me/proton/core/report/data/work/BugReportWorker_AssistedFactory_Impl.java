/*
 * Implements the assisted factory by forwarding create to BugReportWorker_Factory, which adds the
 * injected ReportRepository to the Context and WorkerParameters supplied at call time. The static
 * create wraps one instance in an InstanceFactory, so every get on that Provider returns the same
 * factory object.
 */
package me.proton.core.report.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BugReportWorker_AssistedFactory_Impl implements BugReportWorker_AssistedFactory {
  private final BugReportWorker_Factory delegateFactory;

  BugReportWorker_AssistedFactory_Impl(BugReportWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BugReportWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<BugReportWorker_AssistedFactory> create(
      BugReportWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BugReportWorker_AssistedFactory_Impl(delegateFactory));
  }
}
