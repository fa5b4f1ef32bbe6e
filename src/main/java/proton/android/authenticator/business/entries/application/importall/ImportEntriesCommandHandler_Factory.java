/*
 * Supplies ImportEntriesCommandHandler objects to Dagger, each wrapping an EntriesImporter
 * resolved from the stored provider.
 */
package proton.android.authenticator.business.entries.application.importall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportEntriesCommandHandler_Factory implements Factory<ImportEntriesCommandHandler> {
  private final Provider<EntriesImporter> importerProvider;

  public ImportEntriesCommandHandler_Factory(Provider<EntriesImporter> importerProvider) {
    this.importerProvider = importerProvider;
  }

  @Override
  public ImportEntriesCommandHandler get() {
    // Each call resolves the importer again and constructs a new handler; this factory caches no
    // instance.
    return newInstance(importerProvider.get());
  }

  public static ImportEntriesCommandHandler_Factory create(
      Provider<EntriesImporter> importerProvider) {
    return new ImportEntriesCommandHandler_Factory(importerProvider);
  }

  /**
   * Shared constructor path for get() and for callers that build the handler directly.
   */
  public static ImportEntriesCommandHandler newInstance(EntriesImporter importer) {
    return new ImportEntriesCommandHandler(importer);
  }
}
