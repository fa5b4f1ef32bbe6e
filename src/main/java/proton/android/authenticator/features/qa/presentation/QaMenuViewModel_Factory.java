/*
 * Builds QaMenuViewModel instances for the dependency-injection graph. The four use-case providers
 * given to the constructor or create() are stored, and every get() call pulls one value from each
 * and passes them to newInstance, which calls the view model's constructor. Nothing is cached
 * here, so each get() returns a new view model, while the providers decide whether the use cases
 * themselves are shared.
 */
package proton.android.authenticator.features.qa.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase;
import proton.android.authenticator.features.shared.usecases.backups.UpdateBackupUseCase;
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase;

public final class QaMenuViewModel_Factory implements Factory<QaMenuViewModel> {
  /**
   * Providers are held instead of values so each use case is resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider;

  private final Provider<ObserveBackupUseCase> observeBackupUseCaseProvider;

  private final Provider<UpdateBackupUseCase> updateBackupUseCaseProvider;

  public QaMenuViewModel_Factory(
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider,
      Provider<ObserveBackupUseCase> observeBackupUseCaseProvider,
      Provider<UpdateBackupUseCase> updateBackupUseCaseProvider) {
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.updateSettingsUseCaseProvider = updateSettingsUseCaseProvider;
    this.observeBackupUseCaseProvider = observeBackupUseCaseProvider;
    this.updateBackupUseCaseProvider = updateBackupUseCaseProvider;
  }

  @Override
  public QaMenuViewModel get() {
    // Arguments are read in the order newInstance declares them; because all four types differ, a
    // wrong order fails to compile instead of swapping dependencies.
    return newInstance(observeSettingsUseCaseProvider.get(), updateSettingsUseCaseProvider.get(), observeBackupUseCaseProvider.get(), updateBackupUseCaseProvider.get());
  }

  public static QaMenuViewModel_Factory create(
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider,
      Provider<ObserveBackupUseCase> observeBackupUseCaseProvider,
      Provider<UpdateBackupUseCase> updateBackupUseCaseProvider) {
    return new QaMenuViewModel_Factory(observeSettingsUseCaseProvider, updateSettingsUseCaseProvider, observeBackupUseCaseProvider, updateBackupUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the four use cases can build the view model without a
   * factory instance; it adds no checks before the constructor call.
   */
  public static QaMenuViewModel newInstance(ObserveSettingsUseCase observeSettingsUseCase,
      UpdateSettingsUseCase updateSettingsUseCase, ObserveBackupUseCase observeBackupUseCase,
      UpdateBackupUseCase updateBackupUseCase) {
    return new QaMenuViewModel(observeSettingsUseCase, updateSettingsUseCase, observeBackupUseCase, updateBackupUseCase);
  }
}
