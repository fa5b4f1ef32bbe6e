/*
 * Builds HomeMasterViewModel instances from ten injected Providers, one per constructor
 * dependency. The constructor only stores the providers, and get() is where they are resolved, so
 * creating the factory builds none of the use cases. get() takes one value from each provider and
 * passes them through the static newInstance, which can also be called directly with ready-made
 * dependencies. create is a static alternative to the constructor.
 */
package proton.android.authenticator.features.home.master.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.home.master.usecases.DeleteEntryUseCase;
import proton.android.authenticator.features.home.master.usecases.ObserveEntryCodesUseCase;
import proton.android.authenticator.features.home.master.usecases.RestoreEntryUseCase;
import proton.android.authenticator.features.home.master.usecases.SortEntriesUseCase;
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase;
import proton.android.authenticator.features.shared.entries.usecases.SyncEntriesModelsUseCase;
import proton.android.authenticator.features.shared.usecases.clipboards.CopyToClipboardUseCase;
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase;
import proton.android.authenticator.shared.common.domain.providers.TimeProvider;

/**
 * As a Dagger Factory, callers obtain the view model through get() rather than by calling its
 * constructor.
 */
public final class HomeMasterViewModel_Factory implements Factory<HomeMasterViewModel> {
  /**
   * Each field holds a Provider rather than the dependency itself, so whether repeated get() calls
   * receive the same object or a new one depends on how that Provider is bound.
   */
  private final Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider;

  private final Provider<ObserveEntryCodesUseCase> observeEntryCodesUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<CopyToClipboardUseCase> copyToClipboardUseCaseProvider;

  private final Provider<DeleteEntryUseCase> deleteEntryUseCaseProvider;

  private final Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider;

  private final Provider<RestoreEntryUseCase> restoreEntryUseCaseProvider;

  private final Provider<SortEntriesUseCase> sortEntriesUseCaseProvider;

  private final Provider<SyncEntriesModelsUseCase> syncEntriesModelsUseCaseProvider;

  private final Provider<TimeProvider> timeProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider only
   * fails, with a NullPointerException, when get() dereferences it.
   */
  public HomeMasterViewModel_Factory(
      Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<ObserveEntryCodesUseCase> observeEntryCodesUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<CopyToClipboardUseCase> copyToClipboardUseCaseProvider,
      Provider<DeleteEntryUseCase> deleteEntryUseCaseProvider,
      Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider,
      Provider<RestoreEntryUseCase> restoreEntryUseCaseProvider,
      Provider<SortEntriesUseCase> sortEntriesUseCaseProvider,
      Provider<SyncEntriesModelsUseCase> syncEntriesModelsUseCaseProvider,
      Provider<TimeProvider> timeProvider) {
    this.observeEntryModelsUseCaseProvider = observeEntryModelsUseCaseProvider;
    this.observeEntryCodesUseCaseProvider = observeEntryCodesUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.copyToClipboardUseCaseProvider = copyToClipboardUseCaseProvider;
    this.deleteEntryUseCaseProvider = deleteEntryUseCaseProvider;
    this.dispatchSnackbarEventUseCaseProvider = dispatchSnackbarEventUseCaseProvider;
    this.restoreEntryUseCaseProvider = restoreEntryUseCaseProvider;
    this.sortEntriesUseCaseProvider = sortEntriesUseCaseProvider;
    this.syncEntriesModelsUseCaseProvider = syncEntriesModelsUseCaseProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public HomeMasterViewModel get() {
    // Calls each provider exactly once per invocation, in constructor order, and returns a new
    // view model every time; for example, two get() calls produce two distinct HomeMasterViewModel
    // objects even if the providers hand back shared use cases.
    return newInstance(observeEntryModelsUseCaseProvider.get(), observeEntryCodesUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), copyToClipboardUseCaseProvider.get(), deleteEntryUseCaseProvider.get(), dispatchSnackbarEventUseCaseProvider.get(), restoreEntryUseCaseProvider.get(), sortEntriesUseCaseProvider.get(), syncEntriesModelsUseCaseProvider.get(), timeProvider.get());
  }

  public static HomeMasterViewModel_Factory create(
      Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<ObserveEntryCodesUseCase> observeEntryCodesUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<CopyToClipboardUseCase> copyToClipboardUseCaseProvider,
      Provider<DeleteEntryUseCase> deleteEntryUseCaseProvider,
      Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider,
      Provider<RestoreEntryUseCase> restoreEntryUseCaseProvider,
      Provider<SortEntriesUseCase> sortEntriesUseCaseProvider,
      Provider<SyncEntriesModelsUseCase> syncEntriesModelsUseCaseProvider,
      Provider<TimeProvider> timeProvider) {
    // Static entry point equivalent to the constructor, taking the same ten providers in the same
    // order.
    return new HomeMasterViewModel_Factory(observeEntryModelsUseCaseProvider, observeEntryCodesUseCaseProvider, observeSettingsUseCaseProvider, copyToClipboardUseCaseProvider, deleteEntryUseCaseProvider, dispatchSnackbarEventUseCaseProvider, restoreEntryUseCaseProvider, sortEntriesUseCaseProvider, syncEntriesModelsUseCaseProvider, timeProvider);
  }

  /**
   * Takes dependencies that are already resolved and involves no Provider; get() routes through it
   * so both paths build the view model the same way.
   */
  public static HomeMasterViewModel newInstance(
      ObserveEntryModelsUseCase observeEntryModelsUseCase,
      ObserveEntryCodesUseCase observeEntryCodesUseCase,
      ObserveSettingsUseCase observeSettingsUseCase, CopyToClipboardUseCase copyToClipboardUseCase,
      DeleteEntryUseCase deleteEntryUseCase,
      DispatchSnackbarEventUseCase dispatchSnackbarEventUseCase,
      RestoreEntryUseCase restoreEntryUseCase, SortEntriesUseCase sortEntriesUseCase,
      SyncEntriesModelsUseCase syncEntriesModelsUseCase, TimeProvider timeProvider) {
    // Arguments are passed by position, so their order must match the HomeMasterViewModel
    // constructor's parameter order.
    return new HomeMasterViewModel(observeEntryModelsUseCase, observeEntryCodesUseCase, observeSettingsUseCase, copyToClipboardUseCase, deleteEntryUseCase, dispatchSnackbarEventUseCase, restoreEntryUseCase, sortEntriesUseCase, syncEntriesModelsUseCase, timeProvider);
  }
}
