/*
 * Supplies ExportEntriesCommandHandler objects to Dagger, each built around one EntriesExporter
 * taken from the stored provider when get() runs.
 */
package proton.android.authenticator.business.entries.application.exportall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportEntriesCommandHandler_Factory implements Factory<ExportEntriesCommandHandler> {
  private final Provider<EntriesExporter> entriesExporterProvider;

  public ExportEntriesCommandHandler_Factory(Provider<EntriesExporter> entriesExporterProvider) {
    this.entriesExporterProvider = entriesExporterProvider;
  }

  @Override
  public ExportEntriesCommandHandler get() {
    // A new handler is constructed on every call; whether the exporter is shared between handlers
    // depends on the provider passed to create().
    return newInstance(entriesExporterProvider.get());
  }

  public static ExportEntriesCommandHandler_Factory create(
      Provider<EntriesExporter> entriesExporterProvider) {
    return new ExportEntriesCommandHandler_Factory(entriesExporterProvider);
  }

  public static ExportEntriesCommandHandler newInstance(EntriesExporter entriesExporter) {
    return new ExportEntriesCommandHandler(entriesExporter);
  }
}
