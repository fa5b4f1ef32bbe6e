/*
 * Builds BackupPasswordChangeViewModel for Dagger from five Providers kept in final fields. The
 * constructor or create() only stores the providers. Each get() pulls one value from every
 * provider and hands them to newInstance(), which calls the ViewModel constructor. Nothing is
 * cached, so each get() returns a new ViewModel; whether the dependencies themselves are new
 * depends on how each Provider is scoped.
 */
package me.proton.core.auth.presentation.compose.sso;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.sso.ChangeBackupPassword;
import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.presentation.utils.InvalidPasswordProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupPasswordChangeViewModel_Factory implements Factory<BackupPasswordChangeViewModel> {
  // The fields hold Providers rather than values, so dependencies are resolved at each get() and
  // not when the factory is built.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CryptoContext> contextProvider;

  private final Provider<InvalidPasswordProvider> invalidPasswordProvider;

  private final Provider<ChangeBackupPassword> changeBackupPasswordProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public BackupPasswordChangeViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CryptoContext> contextProvider,
      Provider<InvalidPasswordProvider> invalidPasswordProvider,
      Provider<ChangeBackupPassword> changeBackupPasswordProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.invalidPasswordProvider = invalidPasswordProvider;
    this.changeBackupPasswordProvider = changeBackupPasswordProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  // The providers are queried in the constructor's parameter order. If any of them throws, no
  // ViewModel is created and the exception reaches the caller.
  @Override
  public BackupPasswordChangeViewModel get() {
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), invalidPasswordProvider.get(), changeBackupPasswordProvider.get(), observabilityManagerProvider.get());
  }

  public static BackupPasswordChangeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CryptoContext> contextProvider,
      Provider<InvalidPasswordProvider> invalidPasswordProvider,
      Provider<ChangeBackupPassword> changeBackupPasswordProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new BackupPasswordChangeViewModel_Factory(savedStateHandleProvider, contextProvider, invalidPasswordProvider, changeBackupPasswordProvider, observabilityManagerProvider);
  }

  // Builds the ViewModel straight from ready values and skips the providers. It adds no null
  // checks of its own.
  public static BackupPasswordChangeViewModel newInstance(SavedStateHandle savedStateHandle,
      CryptoContext context, InvalidPasswordProvider invalidPasswordProvider,
      ChangeBackupPassword changeBackupPassword, ObservabilityManager observabilityManager) {
    return new BackupPasswordChangeViewModel(savedStateHandle, context, invalidPasswordProvider, changeBackupPassword, observabilityManager);
  }
}
