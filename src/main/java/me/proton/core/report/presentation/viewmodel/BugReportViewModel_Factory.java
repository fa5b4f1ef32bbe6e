/*
 * Builds BugReportViewModel instances for the injection graph. The factory holds two providers and
 * resolves neither until get() is called. Each get() then pulls a SendBugReport and an Optional
 * log provider and passes both to newInstance.
 */
package me.proton.core.report.presentation.viewmodel;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.report.domain.provider.BugReportLogProvider;
import me.proton.core.report.domain.usecase.SendBugReport;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BugReportViewModel_Factory implements Factory<BugReportViewModel> {
  private final Provider<SendBugReport> sendBugReportProvider;

  // The view model receives the Optional itself, not its contents, so it must cope with an empty
  // one.
  private final Provider<Optional<BugReportLogProvider>> bugReportLogProvider;

  public BugReportViewModel_Factory(Provider<SendBugReport> sendBugReportProvider,
      Provider<Optional<BugReportLogProvider>> bugReportLogProvider) {
    this.sendBugReportProvider = sendBugReportProvider;
    this.bugReportLogProvider = bugReportLogProvider;
  }

  @Override
  public BugReportViewModel get() {
    return newInstance(sendBugReportProvider.get(), bugReportLogProvider.get());
  }

  // Only stores the providers, so creating the factory triggers no lookups.
  public static BugReportViewModel_Factory create(
      Provider<SendBugReport> sendBugReportProvider,
      Provider<Optional<BugReportLogProvider>> bugReportLogProvider) {
    return new BugReportViewModel_Factory(sendBugReportProvider, bugReportLogProvider);
  }

  // Calls the constructor directly, so callers that already hold resolved values can build the
  // view model without providers.
  public static BugReportViewModel newInstance(SendBugReport sendBugReport,
      Optional<BugReportLogProvider> bugReportLogProvider) {
    return new BugReportViewModel(sendBugReport, bugReportLogProvider);
  }
}
