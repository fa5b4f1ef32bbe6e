/*
 * Builds MainViewModel objects for Dagger from seven providers: entry models, build flavor,
 * settings observation and update, account manager, auth orchestrator and time. The constructor or
 * create only stores the providers. Nothing is resolved until get runs. Each get call then pulls
 * one value from every provider and hands them to newInstance. newInstance passes them straight to
 * the MainViewModel constructor. The argument order must stay the same in all four places.
 */
package proton.android.authenticator.app.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.auth.presentation.AuthOrchestrator;

import proton.android.authenticator.features.shared.app.usecases.GetBuildFlavorUseCase;
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase;
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase;
import proton.android.authenticator.shared.common.domain.providers.TimeProvider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * One provider per MainViewModel constructor argument. The fields are kept in constructor order
   * so get can pass them positionally.
   */
  private final Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider;

  private final Provider<GetBuildFlavorUseCase> getBuildFlavorUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AuthOrchestrator> authOrchestratorProvider;

  /**
   * Unlike its neighbours, this field has no Provider suffix, but it still holds a Provider whose
   * get yields the TimeProvider.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider;

  public MainViewModel_Factory(Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<GetBuildFlavorUseCase> getBuildFlavorUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthOrchestrator> authOrchestratorProvider,
      Provider<TimeProvider> timeProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider) {
    this.observeEntryModelsUseCaseProvider = observeEntryModelsUseCaseProvider;
    this.getBuildFlavorUseCaseProvider = getBuildFlavorUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.authOrchestratorProvider = authOrchestratorProvider;
    this.timeProvider = timeProvider;
    this.updateSettingsUseCaseProvider = updateSettingsUseCaseProvider;
  }

  /**
   * Creates a new MainViewModel on every call. Each provider is asked once per call, in argument
   * order, so a provider that fails or throws stops construction before the view model exists.
   */
  @Override
  public MainViewModel get() {
    return newInstance(observeEntryModelsUseCaseProvider.get(), getBuildFlavorUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), accountManagerProvider.get(), authOrchestratorProvider.get(), timeProvider.get(), updateSettingsUseCaseProvider.get());
  }

  /**
   * Static entry point used when wiring bindings. It is equivalent to calling the constructor with
   * the same seven providers.
   */
  public static MainViewModel_Factory create(
      Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<GetBuildFlavorUseCase> getBuildFlavorUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthOrchestrator> authOrchestratorProvider, Provider<TimeProvider> timeProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider) {
    return new MainViewModel_Factory(observeEntryModelsUseCaseProvider, getBuildFlavorUseCaseProvider, observeSettingsUseCaseProvider, accountManagerProvider, authOrchestratorProvider, timeProvider, updateSettingsUseCaseProvider);
  }

  /**
   * Builds the view model from already resolved values with no provider lookups. Callers holding
   * the dependencies directly can bypass get.
   */
  public static MainViewModel newInstance(
      ObserveEntryModelsUseCase observeEntryModelsUseCase,
      GetBuildFlavorUseCase getBuildFlavorUseCase, ObserveSettingsUseCase observeSettingsUseCase,
      AccountManager accountManager, AuthOrchestrator authOrchestrator, TimeProvider timeProvider,
      UpdateSettingsUseCase updateSettingsUseCase) {
    return new MainViewModel(observeEntryModelsUseCase, getBuildFlavorUseCase, observeSettingsUseCase, accountManager, authOrchestrator, timeProvider, updateSettingsUseCase);
  }
}
