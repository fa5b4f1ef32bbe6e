/*
 * Supplies ScanEntryQrUseCase objects to Dagger, each wrapping a QrScanner taken from the stored
 * provider. The create method wraps a provider, get builds one use case per call, and newInstance
 * calls the constructor directly when a scanner already exists.
 */
package proton.android.authenticator.features.home.scan.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.scanners.QrScanner;

public final class ScanEntryQrUseCase_Factory implements Factory<ScanEntryQrUseCase> {
  private final Provider<QrScanner> qrScannerProvider;

  public ScanEntryQrUseCase_Factory(Provider<QrScanner> qrScannerProvider) {
    this.qrScannerProvider = qrScannerProvider;
  }

  @Override
  public ScanEntryQrUseCase get() {
    // The scanner is requested on every call, so reuse depends on the QrScanner provider's scope.
    return newInstance(qrScannerProvider.get());
  }

  public static ScanEntryQrUseCase_Factory create(Provider<QrScanner> qrScannerProvider) {
    return new ScanEntryQrUseCase_Factory(qrScannerProvider);
  }

  public static ScanEntryQrUseCase newInstance(QrScanner qrScanner) {
    return new ScanEntryQrUseCase(qrScanner);
  }
}
