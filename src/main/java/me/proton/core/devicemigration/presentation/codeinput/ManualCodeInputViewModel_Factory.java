/*
 * Builds ManualCodeInputViewModel instances for Dagger from five dependencies: code decoding,
 * session-fork pushing, error-message context, observability and a SavedStateHandle. The providers
 * stay unresolved until get(), which fetches each one and passes the values to newInstance, the
 * only place here that calls the view model's constructor. create returns a factory over the given
 * providers, while newInstance serves callers that already hold concrete values.
 */
package me.proton.core.devicemigration.presentation.codeinput;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.devicemigration.domain.usecase.DecodeEdmCode;
import me.proton.core.devicemigration.domain.usecase.PushEdmSessionFork;
import me.proton.core.domain.arch.ErrorMessageContext;
import me.proton.core.observability.domain.ObservabilityManager;

public final class ManualCodeInputViewModel_Factory implements Factory<ManualCodeInputViewModel> {
  private final Provider<DecodeEdmCode> decodeEdmCodeProvider;

  private final Provider<ErrorMessageContext> errorMessageContextProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<PushEdmSessionFork> pushEdmSessionForkProvider;

  /**
   * The saved-state handle arrives through a provider like the other dependencies, so each view
   * model receives whatever handle the provider returns at the moment get() runs, not one fixed
   * when the factory was created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ManualCodeInputViewModel_Factory(Provider<DecodeEdmCode> decodeEdmCodeProvider,
      Provider<ErrorMessageContext> errorMessageContextProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<PushEdmSessionFork> pushEdmSessionForkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.decodeEdmCodeProvider = decodeEdmCodeProvider;
    this.errorMessageContextProvider = errorMessageContextProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.pushEdmSessionForkProvider = pushEdmSessionForkProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ManualCodeInputViewModel get() {
    // The argument order follows newInstance's parameter list: decoder, error context,
    // observability, fork pusher, then saved state. Because all five types differ, any mismatch
    // fails at compile time.
    return newInstance(decodeEdmCodeProvider.get(), errorMessageContextProvider.get(), observabilityManagerProvider.get(), pushEdmSessionForkProvider.get(), savedStateHandleProvider.get());
  }

  public static ManualCodeInputViewModel_Factory create(
      Provider<DecodeEdmCode> decodeEdmCodeProvider,
      Provider<ErrorMessageContext> errorMessageContextProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<PushEdmSessionFork> pushEdmSessionForkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ManualCodeInputViewModel_Factory(decodeEdmCodeProvider, errorMessageContextProvider, observabilityManagerProvider, pushEdmSessionForkProvider, savedStateHandleProvider);
  }

  public static ManualCodeInputViewModel newInstance(DecodeEdmCode decodeEdmCode,
      ErrorMessageContext errorMessageContext, ObservabilityManager observabilityManager,
      PushEdmSessionFork pushEdmSessionFork, SavedStateHandle savedStateHandle) {
    return new ManualCodeInputViewModel(decodeEdmCode, errorMessageContext, observabilityManager, pushEdmSessionFork, savedStateHandle);
  }
}
