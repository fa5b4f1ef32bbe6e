/*
 * Creates HomeScanViewModel objects for Dagger. The constructor stores a provider for
 * CreateEntryUseCase and one for ScanEntryQrUseCase, and get pulls one value from each and passes
 * the pair to newInstance. Callers can wrap existing providers with create, or call newInstance
 * directly when both use cases are already built; both paths end in the same constructor call.
 */
package proton.android.authenticator.features.home.scan.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.home.scan.usecases.CreateEntryUseCase;
import proton.android.authenticator.features.home.scan.usecases.ScanEntryQrUseCase;

public final class HomeScanViewModel_Factory implements Factory<HomeScanViewModel> {
  private final Provider<CreateEntryUseCase> createEntryUseCaseProvider;

  private final Provider<ScanEntryQrUseCase> scanEntryQrUseCaseProvider;

  public HomeScanViewModel_Factory(Provider<CreateEntryUseCase> createEntryUseCaseProvider,
      Provider<ScanEntryQrUseCase> scanEntryQrUseCaseProvider) {
    this.createEntryUseCaseProvider = createEntryUseCaseProvider;
    this.scanEntryQrUseCaseProvider = scanEntryQrUseCaseProvider;
  }

  @Override
  public HomeScanViewModel get() {
    // Both providers are queried on every call, create-entry first, so whether view models share
    // use-case objects depends on how those providers are scoped.
    return newInstance(createEntryUseCaseProvider.get(), scanEntryQrUseCaseProvider.get());
  }

  public static HomeScanViewModel_Factory create(
      Provider<CreateEntryUseCase> createEntryUseCaseProvider,
      Provider<ScanEntryQrUseCase> scanEntryQrUseCaseProvider) {
    return new HomeScanViewModel_Factory(createEntryUseCaseProvider, scanEntryQrUseCaseProvider);
  }

  public static HomeScanViewModel newInstance(CreateEntryUseCase createEntryUseCase,
      ScanEntryQrUseCase scanEntryQrUseCase) {
    return new HomeScanViewModel(createEntryUseCase, scanEntryQrUseCase);
  }
}
