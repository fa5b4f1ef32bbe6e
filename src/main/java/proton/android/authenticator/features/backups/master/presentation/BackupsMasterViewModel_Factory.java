/*
 * Builds a BackupsMasterViewModel from five use cases: observe backup, observe entry models,
 * generate backup, update backup and dispatch snackbar event. Each use case is held as its own
 * Provider. The constructor and create() only store the providers; nothing is resolved until get()
 * runs. get() then pulls one value from each provider and passes them, in that same order, to
 * newInstance, which is the single place the view model constructor is called.
 */
package proton.android.authenticator.features.backups.master.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase;
import proton.android.authenticator.features.shared.usecases.backups.GenerateBackupUseCase;
import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase;
import proton.android.authenticator.features.shared.usecases.backups.UpdateBackupUseCase;
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase;

public final class BackupsMasterViewModel_Factory implements Factory<BackupsMasterViewModel> {
  /**
   * Providers are kept instead of instances so each get() receives whatever the provider supplies
   * at that moment, fresh or shared according to its binding.
   */
  private final Provider<ObserveBackupUseCase> observeBackupUseCaseProvider;

  private final Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider;

  private final Provider<GenerateBackupUseCase> generateBackupUseCaseProvider;

  private final Provider<UpdateBackupUseCase> updateBackupUseCaseProvider;

  private final Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider;

  public BackupsMasterViewModel_Factory(Provider<ObserveBackupUseCase> observeBackupUseCaseProvider,
      Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<GenerateBackupUseCase> generateBackupUseCaseProvider,
      Provider<UpdateBackupUseCase> updateBackupUseCaseProvider,
      Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider) {
    this.observeBackupUseCaseProvider = observeBackupUseCaseProvider;
    this.observeEntryModelsUseCaseProvider = observeEntryModelsUseCaseProvider;
    this.generateBackupUseCaseProvider = generateBackupUseCaseProvider;
    this.updateBackupUseCaseProvider = updateBackupUseCaseProvider;
    this.dispatchSnackbarEventUseCaseProvider = dispatchSnackbarEventUseCaseProvider;
  }

  /**
   * Each call resolves all five providers in declaration order and returns a new view model;
   * nothing is cached here. If a provider throws, the build stops before the view model
   * constructor runs.
   */
  @Override
  public BackupsMasterViewModel get() {
    return newInstance(observeBackupUseCaseProvider.get(), observeEntryModelsUseCaseProvider.get(), generateBackupUseCaseProvider.get(), updateBackupUseCaseProvider.get(), dispatchSnackbarEventUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks and simply wraps the five providers.
   */
  public static BackupsMasterViewModel_Factory create(
      Provider<ObserveBackupUseCase> observeBackupUseCaseProvider,
      Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<GenerateBackupUseCase> generateBackupUseCaseProvider,
      Provider<UpdateBackupUseCase> updateBackupUseCaseProvider,
      Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider) {
    return new BackupsMasterViewModel_Factory(observeBackupUseCaseProvider, observeEntryModelsUseCaseProvider, generateBackupUseCaseProvider, updateBackupUseCaseProvider, dispatchSnackbarEventUseCaseProvider);
  }

  /**
   * Takes use cases that are already resolved, so a view model can be built without any providers,
   * for example with hand-made test doubles.
   */
  public static BackupsMasterViewModel newInstance(ObserveBackupUseCase observeBackupUseCase,
      ObserveEntryModelsUseCase observeEntryModelsUseCase,
      GenerateBackupUseCase generateBackupUseCase, UpdateBackupUseCase updateBackupUseCase,
      DispatchSnackbarEventUseCase dispatchSnackbarEventUseCase) {
    return new BackupsMasterViewModel(observeBackupUseCase, observeEntryModelsUseCase, generateBackupUseCase, updateBackupUseCase, dispatchSnackbarEventUseCase);
  }
}
