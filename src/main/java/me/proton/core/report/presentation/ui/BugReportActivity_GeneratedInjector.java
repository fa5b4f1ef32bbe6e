package me.proton.core.report.presentation.ui;

/**
 * Hilt injects BugReportActivity's fields through this method after the activity is created.
 */
public interface BugReportActivity_GeneratedInjector {
  /**
   * The bug report activity is passed in built; only injected fields change.
   */
  void injectBugReportActivity(BugReportActivity bugReportActivity);
}
