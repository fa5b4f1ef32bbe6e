/*
 * Builds SecurityKeysInfoViewModel for Dagger from two providers: one for the saved-state handle
 * and one for the registered-security-keys observer. The constructor only stores the providers.
 * Each get() asks both providers for instances and passes them to newInstance(), which calls the
 * view model constructor with the same arguments in the same order.
 */
package me.proton.core.usersettings.presentation.compose.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.usersettings.domain.usecase.ObserveRegisteredSecurityKeys;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityKeysInfoViewModel_Factory implements Factory<SecurityKeysInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveRegisteredSecurityKeys> observeRegisteredSecurityKeysProvider;

  public SecurityKeysInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveRegisteredSecurityKeys> observeRegisteredSecurityKeysProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeRegisteredSecurityKeysProvider = observeRegisteredSecurityKeysProvider;
  }

  @Override
  public SecurityKeysInfoViewModel get() {
    // Both providers are queried in constructor-argument order on every call. Nothing is cached
    // here, so whether instances are shared depends on the providers.
    return newInstance(savedStateHandleProvider.get(), observeRegisteredSecurityKeysProvider.get());
  }

  public static SecurityKeysInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveRegisteredSecurityKeys> observeRegisteredSecurityKeysProvider) {
    return new SecurityKeysInfoViewModel_Factory(savedStateHandleProvider, observeRegisteredSecurityKeysProvider);
  }

  // Skips the providers and builds the view model directly from arguments that are already
  // resolved.
  public static SecurityKeysInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      ObserveRegisteredSecurityKeys observeRegisteredSecurityKeys) {
    return new SecurityKeysInfoViewModel(savedStateHandle, observeRegisteredSecurityKeys);
  }
}
