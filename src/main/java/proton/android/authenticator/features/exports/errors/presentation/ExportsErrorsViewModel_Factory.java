/*
 * Supplies ExportsErrorsViewModel instances to Dagger: get() resolves a SavedStateHandle from the
 * stored provider and passes it to newInstance, which calls the constructor directly.
 */
package proton.android.authenticator.features.exports.errors.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportsErrorsViewModel_Factory implements Factory<ExportsErrorsViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    public ExportsErrorsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public ExportsErrorsViewModel get() {
        // Every call resolves the provider again and builds a new view model; this factory caches
        // nothing.
        return newInstance(this.savedStateHandleProvider.get());
    }

    public static ExportsErrorsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
        return new ExportsErrorsViewModel_Factory(savedStateHandleProvider);
    }

    public static ExportsErrorsViewModel newInstance(SavedStateHandle savedStateHandle) {
        return new ExportsErrorsViewModel(savedStateHandle);
    }
}
