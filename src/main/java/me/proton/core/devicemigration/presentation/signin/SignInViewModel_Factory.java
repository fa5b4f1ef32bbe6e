/*
 * Creates SignInViewModel instances for Dagger from eight providers: account type, Android
 * context, login session creation from a fork, observability, the EDM code observer, post-login
 * account setup, session fork pulling and QR bitmap generation. The constructor only stores the
 * providers. get() resolves all eight in one go and hands them to newInstance, which calls the
 * view model constructor. create() wraps the same providers in a new factory without resolving any
 * of them.
 */
package me.proton.core.devicemigration.presentation.signin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;
import me.proton.core.auth.domain.usecase.CreateLoginSessionFromFork;
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup;
import me.proton.core.devicemigration.domain.usecase.ObserveEdmCode;
import me.proton.core.devicemigration.domain.usecase.PullEdmSessionFork;
import me.proton.core.devicemigration.presentation.qr.QrBitmapGenerator;
import me.proton.core.observability.domain.ObservabilityManager;

/**
 * Each field holds a provider rather than a value. Nothing is created until get() runs, and each
 * get() sees whatever the providers return at that moment.
 */
public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<AccountType> accountTypeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CreateLoginSessionFromFork> createLoginSessionFromForkProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<ObserveEdmCode> observeEdmCodeProvider;

  private final Provider<PostLoginAccountSetup> postLoginAccountSetupProvider;

  private final Provider<PullEdmSessionFork> pullEdmSessionForkProvider;

  private final Provider<QrBitmapGenerator> qrBitmapGeneratorProvider;

  public SignInViewModel_Factory(Provider<AccountType> accountTypeProvider,
      Provider<Context> contextProvider,
      Provider<CreateLoginSessionFromFork> createLoginSessionFromForkProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<ObserveEdmCode> observeEdmCodeProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<PullEdmSessionFork> pullEdmSessionForkProvider,
      Provider<QrBitmapGenerator> qrBitmapGeneratorProvider) {
    this.accountTypeProvider = accountTypeProvider;
    this.contextProvider = contextProvider;
    this.createLoginSessionFromForkProvider = createLoginSessionFromForkProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.observeEdmCodeProvider = observeEdmCodeProvider;
    this.postLoginAccountSetupProvider = postLoginAccountSetupProvider;
    this.pullEdmSessionForkProvider = pullEdmSessionForkProvider;
    this.qrBitmapGeneratorProvider = qrBitmapGeneratorProvider;
  }

  @Override
  public SignInViewModel get() {
    // Providers are resolved left to right, in constructor-parameter order. If any provider
    // throws, no view model is built. Every call yields a distinct SignInViewModel, and its
    // dependencies are shared only if their providers are scoped.
    return newInstance(accountTypeProvider.get(), contextProvider.get(), createLoginSessionFromForkProvider.get(), observabilityManagerProvider.get(), observeEdmCodeProvider.get(), postLoginAccountSetupProvider.get(), pullEdmSessionForkProvider.get(), qrBitmapGeneratorProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key factories, which reuse a single holder
   * instance.
   */
  public static SignInViewModel_Factory create(Provider<AccountType> accountTypeProvider,
      Provider<Context> contextProvider,
      Provider<CreateLoginSessionFromFork> createLoginSessionFromForkProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<ObserveEdmCode> observeEdmCodeProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<PullEdmSessionFork> pullEdmSessionForkProvider,
      Provider<QrBitmapGenerator> qrBitmapGeneratorProvider) {
    return new SignInViewModel_Factory(accountTypeProvider, contextProvider, createLoginSessionFromForkProvider, observabilityManagerProvider, observeEdmCodeProvider, postLoginAccountSetupProvider, pullEdmSessionForkProvider, qrBitmapGeneratorProvider);
  }

  /**
   * Calls the constructor directly with no null checks, so the view model receives exactly what is
   * passed. The argument order mirrors the constructor's parameter order, which the get() call
   * above also follows.
   */
  public static SignInViewModel newInstance(AccountType accountType, Context context,
      CreateLoginSessionFromFork createLoginSessionFromFork,
      ObservabilityManager observabilityManager, ObserveEdmCode observeEdmCode,
      PostLoginAccountSetup postLoginAccountSetup, PullEdmSessionFork pullEdmSessionFork,
      QrBitmapGenerator qrBitmapGenerator) {
    return new SignInViewModel(accountType, context, createLoginSessionFromFork, observabilityManager, observeEdmCode, postLoginAccountSetup, pullEdmSessionFork, qrBitmapGenerator);
  }
}
