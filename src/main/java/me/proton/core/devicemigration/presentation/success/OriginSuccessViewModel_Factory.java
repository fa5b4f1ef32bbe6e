/*
 * Builds OriginSuccessViewModel instances for Dagger from providers of an error message context, a
 * SavedStateHandle and the user manager. get() resolves the three providers on each call and
 * passes the values to newInstance, which calls the constructor. Every call therefore produces a
 * separate view model.
 */
package me.proton.core.devicemigration.presentation.success;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.domain.arch.ErrorMessageContext;
import me.proton.core.user.domain.UserManager;

public final class OriginSuccessViewModel_Factory implements Factory<OriginSuccessViewModel> {
  private final Provider<ErrorMessageContext> errorMessageContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserManager> userManagerProvider;

  public OriginSuccessViewModel_Factory(Provider<ErrorMessageContext> errorMessageContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserManager> userManagerProvider) {
    this.errorMessageContextProvider = errorMessageContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public OriginSuccessViewModel get() {
    // Because the providers are resolved here rather than in the constructor, the saved-state
    // handle and the other values come from their providers at the moment the view model is
    // created.
    return newInstance(errorMessageContextProvider.get(), savedStateHandleProvider.get(), userManagerProvider.get());
  }

  public static OriginSuccessViewModel_Factory create(
      Provider<ErrorMessageContext> errorMessageContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserManager> userManagerProvider) {
    return new OriginSuccessViewModel_Factory(errorMessageContextProvider, savedStateHandleProvider, userManagerProvider);
  }

  /**
   * The parameter order matches the constructor and the get() call above.
   */
  public static OriginSuccessViewModel newInstance(ErrorMessageContext errorMessageContext,
      SavedStateHandle savedStateHandle, UserManager userManager) {
    return new OriginSuccessViewModel(errorMessageContext, savedStateHandle, userManager);
  }
}
