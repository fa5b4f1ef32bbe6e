/*
 * Constructs BugReportWorker from a Context and WorkerParameters given by the caller, plus a
 * ReportRepository from its provider. It does not implement Factory, because two of its arguments
 * come from the caller at creation time rather than from the graph. As a result, get takes them as
 * parameters.
 */
package me.proton.core.report.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.report.domain.repository.ReportRepository;

public final class BugReportWorker_Factory {
  private final Provider<ReportRepository> reportRepositoryProvider;

  public BugReportWorker_Factory(Provider<ReportRepository> reportRepositoryProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  public BugReportWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, reportRepositoryProvider.get());
  }

  public static BugReportWorker_Factory create(
      Provider<ReportRepository> reportRepositoryProvider) {
    return new BugReportWorker_Factory(reportRepositoryProvider);
  }

  public static BugReportWorker newInstance(Context context, WorkerParameters params,
      ReportRepository reportRepository) {
    return new BugReportWorker(context, params, reportRepository);
  }
}
