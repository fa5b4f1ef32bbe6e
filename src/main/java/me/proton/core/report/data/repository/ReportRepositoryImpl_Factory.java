/*
 * Creates ReportRepositoryImpl from an ApiProvider and an optional BugReportLogProvider, both
 * resolved from their providers on each get call. Because the log provider arrives as a
 * java.util.Optional, the repository can be built whether or not a BugReportLogProvider is
 * present.
 */
package me.proton.core.report.data.repository;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;
import me.proton.core.report.domain.provider.BugReportLogProvider;

public final class ReportRepositoryImpl_Factory implements Factory<ReportRepositoryImpl> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<Optional<BugReportLogProvider>> bugReportLogProvider;

  public ReportRepositoryImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<Optional<BugReportLogProvider>> bugReportLogProvider) {
    this.apiProvider = apiProvider;
    this.bugReportLogProvider = bugReportLogProvider;
  }

  @Override
  public ReportRepositoryImpl get() {
    return newInstance(apiProvider.get(), bugReportLogProvider.get());
  }

  public static ReportRepositoryImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<Optional<BugReportLogProvider>> bugReportLogProvider) {
    return new ReportRepositoryImpl_Factory(apiProvider, bugReportLogProvider);
  }

  /**
   * The Optional goes to the constructor as is; nothing here unwraps it or checks whether it is
   * empty.
   */
  public static ReportRepositoryImpl newInstance(ApiProvider apiProvider,
      Optional<BugReportLogProvider> bugReportLogProvider) {
    return new ReportRepositoryImpl(apiProvider, bugReportLogProvider);
  }
}
