/*
 * Builds an ExportsCompletionViewModel from a SavedStateHandle reached through a Provider. get()
 * resolves the handle when a view model is built, and newInstance passes it straight to the
 * constructor.
 */
package proton.android.authenticator.features.exports.completion.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportsCompletionViewModel_Factory implements Factory<ExportsCompletionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ExportsCompletionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ExportsCompletionViewModel get() {
    // The handle is fetched per call, so each view model gets the handle current for its own
    // creation rather than one captured when the factory was made.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ExportsCompletionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ExportsCompletionViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Lets callers supply a handle directly, bypassing the provider.
   */
  public static ExportsCompletionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ExportsCompletionViewModel(savedStateHandle);
  }
}
