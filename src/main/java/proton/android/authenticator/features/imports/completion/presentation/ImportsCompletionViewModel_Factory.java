/*
 * Builds ImportsCompletionViewModel objects for Dagger from a SavedStateHandle provider. The get
 * method fetches a handle and forwards it to newInstance, which calls the view model constructor.
 * The create method is the entry point that wraps a provider.
 */
package proton.android.authenticator.features.imports.completion.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportsCompletionViewModel_Factory implements Factory<ImportsCompletionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ImportsCompletionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ImportsCompletionViewModel get() {
    // No handle is cached here; each view model receives whatever handle the provider returns at
    // the moment get runs.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ImportsCompletionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ImportsCompletionViewModel_Factory(savedStateHandleProvider);
  }

  public static ImportsCompletionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ImportsCompletionViewModel(savedStateHandle);
  }
}
