/*
 * Marks the WorkerAssistedFactory for BugReportWorker as a Dagger assisted factory.
 */
package me.proton.core.report.data.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BugReportWorker_AssistedFactory extends WorkerAssistedFactory<BugReportWorker> {
}
