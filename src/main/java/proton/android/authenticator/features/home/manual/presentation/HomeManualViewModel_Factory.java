/*
 * Supplies HomeManualViewModel instances to Dagger from five providers: a SavedStateHandle,
 * GetEntryModelUseCase, CreateEntryUseCase, UpdateEntryUseCase and DispatchSnackbarEventUseCase.
 * create stores the providers, and get() resolves each one and passes the results to newInstance,
 * which calls the view model's constructor in that same argument order. newInstance can also be
 * called directly with ready-made dependencies.
 */
package proton.android.authenticator.features.home.manual.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.home.manual.usecases.CreateEntryUseCase;
import proton.android.authenticator.features.home.manual.usecases.UpdateEntryUseCase;
import proton.android.authenticator.features.shared.entries.usecases.GetEntryModelUseCase;
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase;

public final class HomeManualViewModel_Factory implements Factory<HomeManualViewModel> {
    /**
     * Fields are declared in alphabetical order, but the constructor, create, get() and
     * newInstance all take the providers in the order savedStateHandle, getEntryModel,
     * createEntry, updateEntry, dispatchSnackbarEvent.
     */
    private final Provider<CreateEntryUseCase> createEntryUseCaseProvider;
    private final Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider;
    private final Provider<GetEntryModelUseCase> getEntryModelUseCaseProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<UpdateEntryUseCase> updateEntryUseCaseProvider;

    public HomeManualViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<GetEntryModelUseCase> getEntryModelUseCaseProvider, Provider<CreateEntryUseCase> createEntryUseCaseProvider, Provider<UpdateEntryUseCase> updateEntryUseCaseProvider, Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.getEntryModelUseCaseProvider = getEntryModelUseCaseProvider;
        this.createEntryUseCaseProvider = createEntryUseCaseProvider;
        this.updateEntryUseCaseProvider = updateEntryUseCaseProvider;
        this.dispatchSnackbarEventUseCaseProvider = dispatchSnackbarEventUseCaseProvider;
    }

    @Override
    public HomeManualViewModel get() {
        // Each call resolves all five providers afresh and builds a new view model; no instance is
        // kept here, so any sharing depends on how the providers themselves are bound.
        return newInstance(this.savedStateHandleProvider.get(), this.getEntryModelUseCaseProvider.get(), this.createEntryUseCaseProvider.get(), this.updateEntryUseCaseProvider.get(), this.dispatchSnackbarEventUseCaseProvider.get());
    }

    public static HomeManualViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<GetEntryModelUseCase> getEntryModelUseCaseProvider, Provider<CreateEntryUseCase> createEntryUseCaseProvider, Provider<UpdateEntryUseCase> updateEntryUseCaseProvider, Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider) {
        return new HomeManualViewModel_Factory(savedStateHandleProvider, getEntryModelUseCaseProvider, createEntryUseCaseProvider, updateEntryUseCaseProvider, dispatchSnackbarEventUseCaseProvider);
    }

    /**
     * Argument order mirrors HomeManualViewModel's constructor, and any change to that constructor
     * has to be reflected here, in get() and in create.
     */
    public static HomeManualViewModel newInstance(SavedStateHandle savedStateHandle, GetEntryModelUseCase getEntryModelUseCase, CreateEntryUseCase createEntryUseCase, UpdateEntryUseCase updateEntryUseCase, DispatchSnackbarEventUseCase dispatchSnackbarEventUseCase) {
        return new HomeManualViewModel(savedStateHandle, getEntryModelUseCase, createEntryUseCase, updateEntryUseCase, dispatchSnackbarEventUseCase);
    }
}
