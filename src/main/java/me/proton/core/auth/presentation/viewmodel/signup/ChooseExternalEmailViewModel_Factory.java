/*
 * Builds ChooseExternalEmailViewModel instances for Dagger from four Providers: an Android
 * Context, account availability, observability and a SavedStateHandle. get() calls every Provider
 * anew and forwards the results to the static newInstance, which invokes the constructor, so each
 * get() gives a fresh view model. create() is a static equivalent of the constructor, and
 * newInstance can be called on its own with values already in hand.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.AccountAvailability;
import me.proton.core.observability.domain.ObservabilityManager;

public final class ChooseExternalEmailViewModel_Factory implements Factory<ChooseExternalEmailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountAvailability> accountAvailabilityProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only saves the four providers; none of them is resolved here.
   */
  public ChooseExternalEmailViewModel_Factory(Provider<Context> contextProvider,
      Provider<AccountAvailability> accountAvailabilityProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.accountAvailabilityProvider = accountAvailabilityProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChooseExternalEmailViewModel get() {
    // The SavedStateHandle is fetched from its Provider on each call, like the other dependencies,
    // so this factory keeps no handle of its own between calls.
    return newInstance(contextProvider.get(), accountAvailabilityProvider.get(), observabilityManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static ChooseExternalEmailViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<AccountAvailability> accountAvailabilityProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ChooseExternalEmailViewModel_Factory(contextProvider, accountAvailabilityProvider, observabilityManagerProvider, savedStateHandleProvider);
  }

  public static ChooseExternalEmailViewModel newInstance(Context context,
      AccountAvailability accountAvailability, ObservabilityManager observabilityManager,
      SavedStateHandle savedStateHandle) {
    return new ChooseExternalEmailViewModel(context, accountAvailability, observabilityManager, savedStateHandle);
  }
}
