/*
 * Supplies BackupsErrorsViewModel objects to Dagger, each built around the SavedStateHandle the
 * stored provider returns when get runs. The provider is read on each get rather than its result
 * held, so every view model receives whatever handle the provider supplies at that moment.
 */
package proton.android.authenticator.features.backups.errors.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackupsErrorsViewModel_Factory implements Factory<BackupsErrorsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BackupsErrorsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BackupsErrorsViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static BackupsErrorsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BackupsErrorsViewModel_Factory(savedStateHandleProvider);
  }

  public static BackupsErrorsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new BackupsErrorsViewModel(savedStateHandle);
  }
}
