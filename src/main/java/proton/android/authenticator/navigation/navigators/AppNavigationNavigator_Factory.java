/*
 * Builds AppNavigationNavigator from five dependencies: observers of app lock state, settings and
 * step, a navigation command handler and a snackbar dispatcher. The constructor only stores the
 * providers. get resolves all five at call time and passes them to newInstance in a fixed order
 * that matches the navigator's constructor parameters. create is the static entry point that wraps
 * a set of providers.
 */
package proton.android.authenticator.navigation.navigators;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.usecases.applock.ObserveAppLockStateUseCase;
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.steps.ObserveStepUseCase;
import proton.android.authenticator.navigation.domain.commands.NavigationCommandHandler;
import proton.android.authenticator.shared.common.domain.dispatchers.SnackbarDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppNavigationNavigator_Factory implements Factory<AppNavigationNavigator> {
  // There is one provider per constructor argument, and each is held unresolved, so no dependency
  // is built until get runs.
  private final Provider<ObserveAppLockStateUseCase> observeAppLockStateUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<ObserveStepUseCase> observeStepUseCaseProvider;

  private final Provider<NavigationCommandHandler> navigationCommandHandlerProvider;

  private final Provider<SnackbarDispatcher> snackbarDispatcherProvider;

  public AppNavigationNavigator_Factory(
      Provider<ObserveAppLockStateUseCase> observeAppLockStateUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<ObserveStepUseCase> observeStepUseCaseProvider,
      Provider<NavigationCommandHandler> navigationCommandHandlerProvider,
      Provider<SnackbarDispatcher> snackbarDispatcherProvider) {
    this.observeAppLockStateUseCaseProvider = observeAppLockStateUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.observeStepUseCaseProvider = observeStepUseCaseProvider;
    this.navigationCommandHandlerProvider = navigationCommandHandlerProvider;
    this.snackbarDispatcherProvider = snackbarDispatcherProvider;
  }

  @Override
  public AppNavigationNavigator get() {
    // Providers are called left to right in constructor order, so a failure in an earlier provider
    // stops the later ones from being resolved, and each get yields a new navigator.
    return newInstance(observeAppLockStateUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), observeStepUseCaseProvider.get(), navigationCommandHandlerProvider.get(), snackbarDispatcherProvider.get());
  }

  public static AppNavigationNavigator_Factory create(
      Provider<ObserveAppLockStateUseCase> observeAppLockStateUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<ObserveStepUseCase> observeStepUseCaseProvider,
      Provider<NavigationCommandHandler> navigationCommandHandlerProvider,
      Provider<SnackbarDispatcher> snackbarDispatcherProvider) {
    // Keeps argument order identical to the constructor; all five provider types differ, so
    // swapping two of them would fail to compile rather than misroute a dependency.
    return new AppNavigationNavigator_Factory(observeAppLockStateUseCaseProvider, observeSettingsUseCaseProvider, observeStepUseCaseProvider, navigationCommandHandlerProvider, snackbarDispatcherProvider);
  }

  // Lets callers that hold ready instances skip the providers, and is the one place that maps
  // arguments onto the constructor.
  public static AppNavigationNavigator newInstance(
      ObserveAppLockStateUseCase observeAppLockStateUseCase,
      ObserveSettingsUseCase observeSettingsUseCase, ObserveStepUseCase observeStepUseCase,
      NavigationCommandHandler navigationCommandHandler, SnackbarDispatcher snackbarDispatcher) {
    return new AppNavigationNavigator(observeAppLockStateUseCase, observeSettingsUseCase, observeStepUseCase, navigationCommandHandler, snackbarDispatcher);
  }
}
