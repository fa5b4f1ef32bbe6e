/*
 * Builds ImportsErrorViewModel objects for Dagger from a stored SavedStateHandle provider. The get
 * method pulls a handle and hands it to newInstance, which calls the constructor; create wraps a
 * provider into a new factory.
 */
package proton.android.authenticator.features.imports.errors.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportsErrorViewModel_Factory implements Factory<ImportsErrorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ImportsErrorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ImportsErrorViewModel get() {
    // A fresh request to the provider happens on each call, so this factory keeps no handle of its
    // own between view models.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ImportsErrorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ImportsErrorViewModel_Factory(savedStateHandleProvider);
  }

  public static ImportsErrorViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ImportsErrorViewModel(savedStateHandle);
  }
}
