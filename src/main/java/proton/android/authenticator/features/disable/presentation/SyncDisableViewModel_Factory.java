/*
 * Builds a SyncDisableViewModel from four use cases held as Providers: delete user, observe
 * settings, unsync entries and update settings. The constructor and create() only store the
 * providers. get() resolves each one once per call and forwards them in that order to newInstance,
 * the only place the view model constructor is invoked. The four parameter types are distinct, so
 * the lists line up by type as well as by position.
 */
package proton.android.authenticator.features.disable.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.entries.usecases.UnsyncEntriesUseCase;
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase;
import proton.android.authenticator.features.shared.users.usecases.DeleteUserUseCase;

public final class SyncDisableViewModel_Factory implements Factory<SyncDisableViewModel> {
  /**
   * Stored unresolved; a provider is consulted only when get() builds a view model.
   */
  private final Provider<DeleteUserUseCase> deleteUserUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<UnsyncEntriesUseCase> unsyncEntriesUseCaseProvider;

  private final Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider;

  public SyncDisableViewModel_Factory(Provider<DeleteUserUseCase> deleteUserUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<UnsyncEntriesUseCase> unsyncEntriesUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider) {
    this.deleteUserUseCaseProvider = deleteUserUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.unsyncEntriesUseCaseProvider = unsyncEntriesUseCaseProvider;
    this.updateSettingsUseCaseProvider = updateSettingsUseCaseProvider;
  }

  @Override
  public SyncDisableViewModel get() {
    // Every call produces a new view model with freshly requested dependencies. Any sharing
    // between view models comes from the providers' own bindings, not from this factory.
    return newInstance(deleteUserUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), unsyncEntriesUseCaseProvider.get(), updateSettingsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, wrapping the same four providers without validation.
   */
  public static SyncDisableViewModel_Factory create(
      Provider<DeleteUserUseCase> deleteUserUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<UnsyncEntriesUseCase> unsyncEntriesUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider) {
    return new SyncDisableViewModel_Factory(deleteUserUseCaseProvider, observeSettingsUseCaseProvider, unsyncEntriesUseCaseProvider, updateSettingsUseCaseProvider);
  }

  /**
   * Accepts resolved use cases directly, letting callers construct the view model outside the
   * injection graph, for example in tests.
   */
  public static SyncDisableViewModel newInstance(DeleteUserUseCase deleteUserUseCase,
      ObserveSettingsUseCase observeSettingsUseCase, UnsyncEntriesUseCase unsyncEntriesUseCase,
      UpdateSettingsUseCase updateSettingsUseCase) {
    return new SyncDisableViewModel(deleteUserUseCase, observeSettingsUseCase, unsyncEntriesUseCase, updateSettingsUseCase);
  }
}
