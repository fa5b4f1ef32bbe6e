/*
 * Builds SendBugReportImpl from a WorkManager and a source of BugReportMeta. The WorkManager is
 * resolved at construction, but the metadata is not: SendBugReportImpl receives the provider
 * itself.
 */
package me.proton.core.report.data;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.report.domain.entity.BugReportMeta;

public final class SendBugReportImpl_Factory implements Factory<SendBugReportImpl> {
  private final Provider<BugReportMeta> bugReportMetaProvider;

  private final Provider<WorkManager> workManagerProvider;

  public SendBugReportImpl_Factory(Provider<BugReportMeta> bugReportMetaProvider,
      Provider<WorkManager> workManagerProvider) {
    this.bugReportMetaProvider = bugReportMetaProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SendBugReportImpl get() {
    // Only workManagerProvider is resolved here. bugReportMetaProvider is forwarded unresolved, so
    // the metadata is produced whenever SendBugReportImpl calls it, not when this object is built.
    return newInstance(bugReportMetaProvider, workManagerProvider.get());
  }

  public static SendBugReportImpl_Factory create(
      Provider<BugReportMeta> bugReportMetaProvider, Provider<WorkManager> workManagerProvider) {
    return new SendBugReportImpl_Factory(bugReportMetaProvider, workManagerProvider);
  }

  public static SendBugReportImpl newInstance(Provider<BugReportMeta> bugReportMetaProvider,
      WorkManager workManager) {
    return new SendBugReportImpl(bugReportMetaProvider, workManager);
  }
}
