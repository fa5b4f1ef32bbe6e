/*
 * Builds SignInIntroViewModel instances for Dagger from eight providers. The constructor only
 * stores the providers, and no dependency is resolved until get runs. Each get call asks every
 * provider for a value and passes the values, in a fixed order, through newInstance to the view
 * model's constructor. create is the static way to build the factory. newInstance lets code that
 * already holds the eight values build the view model without any providers.
 */
package me.proton.core.devicemigration.presentation.intro;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.biometric.data.StrongAuthenticatorsResolver;
import me.proton.core.devicemigration.domain.usecase.DecodeEdmCode;
import me.proton.core.devicemigration.domain.usecase.PushEdmSessionFork;
import me.proton.core.domain.arch.ErrorMessageContext;
import me.proton.core.domain.entity.Product;
import me.proton.core.observability.domain.ObservabilityManager;

public final class SignInIntroViewModel_Factory implements Factory<SignInIntroViewModel> {
  /**
   * Providers are held instead of values, so each dependency is fetched at the moment a view model
   * is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DecodeEdmCode> decodeEdmCodeProvider;

  private final Provider<ErrorMessageContext> errorMessageContextProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<Product> productProvider;

  private final Provider<PushEdmSessionFork> pushEdmSessionForkProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<StrongAuthenticatorsResolver> strongAuthenticatorsResolverProvider;

  public SignInIntroViewModel_Factory(Provider<Context> contextProvider,
      Provider<DecodeEdmCode> decodeEdmCodeProvider,
      Provider<ErrorMessageContext> errorMessageContextProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<Product> productProvider, Provider<PushEdmSessionFork> pushEdmSessionForkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StrongAuthenticatorsResolver> strongAuthenticatorsResolverProvider) {
    this.contextProvider = contextProvider;
    this.decodeEdmCodeProvider = decodeEdmCodeProvider;
    this.errorMessageContextProvider = errorMessageContextProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.productProvider = productProvider;
    this.pushEdmSessionForkProvider = pushEdmSessionForkProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.strongAuthenticatorsResolverProvider = strongAuthenticatorsResolverProvider;
  }

  @Override
  public SignInIntroViewModel get() {
    // Every call builds a new view model and asks each provider again. Whether the values it
    // receives are shared depends on how each provider is scoped. Providers are called in
    // parameter order, so an exception from one stops the build before the view model exists and
    // before any later provider is asked.
    return newInstance(contextProvider.get(), decodeEdmCodeProvider.get(), errorMessageContextProvider.get(), observabilityManagerProvider.get(), productProvider.get(), pushEdmSessionForkProvider.get(), savedStateHandleProvider.get(), strongAuthenticatorsResolverProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached here, unlike the key factory's single
   * shared instance.
   */
  public static SignInIntroViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DecodeEdmCode> decodeEdmCodeProvider,
      Provider<ErrorMessageContext> errorMessageContextProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<Product> productProvider, Provider<PushEdmSessionFork> pushEdmSessionForkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StrongAuthenticatorsResolver> strongAuthenticatorsResolverProvider) {
    return new SignInIntroViewModel_Factory(contextProvider, decodeEdmCodeProvider, errorMessageContextProvider, observabilityManagerProvider, productProvider, pushEdmSessionForkProvider, savedStateHandleProvider, strongAuthenticatorsResolverProvider);
  }

  public static SignInIntroViewModel newInstance(Context context, DecodeEdmCode decodeEdmCode,
      ErrorMessageContext errorMessageContext, ObservabilityManager observabilityManager,
      Product product, PushEdmSessionFork pushEdmSessionFork, SavedStateHandle savedStateHandle,
      StrongAuthenticatorsResolver strongAuthenticatorsResolver) {
    // Arguments pass straight through in the same order. Adding or removing a dependency of the
    // view model's constructor needs matching changes here, in get, in create and in the provider
    // fields.
    return new SignInIntroViewModel(context, decodeEdmCode, errorMessageContext, observabilityManager, product, pushEdmSessionFork, savedStateHandle, strongAuthenticatorsResolver);
  }
}
