/*
 * Builds PasswordResetDialogViewModel instances from four Providers: saved state, user observer,
 * recovery starter and observability manager. The constructor and create() store the Providers
 * without resolving them, and get() pulls one value from each and passes them to newInstance,
 * which is the only place here that calls the view model constructor.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountrecovery.domain.usecase.StartRecovery;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.user.domain.usecase.ObserveUser;

@SuppressWarnings("nullness")
public final class PasswordResetDialogViewModel_Factory implements Factory<PasswordResetDialogViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveUser> observeUserProvider;

  private final Provider<StartRecovery> startRecoveryProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * Construction fetches no dependency, so an unavailable binding surfaces only when get() is
   * first called.
   */
  public PasswordResetDialogViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveUser> observeUserProvider, Provider<StartRecovery> startRecoveryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeUserProvider = observeUserProvider;
    this.startRecoveryProvider = startRecoveryProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public PasswordResetDialogViewModel get() {
    // Each get() resolves all four Providers once, so every view model gets its own
    // SavedStateHandle lookup; sharing of the other three depends on their Providers' scoping.
    return newInstance(savedStateHandleProvider.get(), observeUserProvider.get(), startRecoveryProvider.get(), observabilityManagerProvider.get());
  }

  public static PasswordResetDialogViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveUser> observeUserProvider, Provider<StartRecovery> startRecoveryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new PasswordResetDialogViewModel_Factory(savedStateHandleProvider, observeUserProvider, startRecoveryProvider, observabilityManagerProvider);
  }

  /**
   * Passes values through unchanged without null checks; the argument order must match the view
   * model constructor, and any change there must be mirrored here and in get().
   */
  public static PasswordResetDialogViewModel newInstance(SavedStateHandle savedStateHandle,
      ObserveUser observeUser, StartRecovery startRecovery,
      ObservabilityManager observabilityManager) {
    return new PasswordResetDialogViewModel(savedStateHandle, observeUser, startRecovery, observabilityManager);
  }
}
