/*
 * Fills a MainActivity's injected fields from three providers: the navigation navigator, the app
 * lock state use case and the review request handler. The providers are stored at construction.
 * injectMembers resolves each one and writes it into the activity through the three static
 * setters. Those setters assign the fields directly, so the fields must stay visible to this
 * package.
 */
package proton.android.authenticator.app.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import proton.android.authenticator.app.handler.RequestReviewHandler;
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase;
import proton.android.authenticator.navigation.domain.navigators.NavigationNavigator;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is queried once per injectMembers call, so every injection gets whatever value
   * its binding yields at that moment.
   */
  private final Provider<NavigationNavigator> navigationNavigatorProvider;

  private final Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider;

  private final Provider<RequestReviewHandler> requestReviewHandlerProvider;

  public MainActivity_MembersInjector(
      Provider<NavigationNavigator> navigationNavigatorProvider,
      Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider,
      Provider<RequestReviewHandler> requestReviewHandlerProvider) {
    this.navigationNavigatorProvider = navigationNavigatorProvider;
    this.updateAppLockStateUseCaseProvider = updateAppLockStateUseCaseProvider;
    this.requestReviewHandlerProvider = requestReviewHandlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NavigationNavigator> navigationNavigatorProvider,
      Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider,
      Provider<RequestReviewHandler> requestReviewHandlerProvider) {
    return new MainActivity_MembersInjector(navigationNavigatorProvider, updateAppLockStateUseCaseProvider, requestReviewHandlerProvider);
  }

  /**
   * Resolves and assigns the three fields in a fixed order: navigator, then app lock use case,
   * then review handler. If a provider throws, the fields already assigned keep their values and
   * the later ones stay unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigationNavigator(instance, navigationNavigatorProvider.get());
    injectUpdateAppLockStateUseCase(instance, updateAppLockStateUseCaseProvider.get());
    injectRequestReviewHandler(instance, requestReviewHandlerProvider.get());
  }

  /**
   * A plain field write with no null check. Calling it again replaces the previous navigator.
   */
  public static void injectNavigationNavigator(MainActivity instance,
      NavigationNavigator navigationNavigator) {
    instance.navigationNavigator = navigationNavigator;
  }

  public static void injectUpdateAppLockStateUseCase(MainActivity instance,
      UpdateAppLockStateUseCase updateAppLockStateUseCase) {
    instance.updateAppLockStateUseCase = updateAppLockStateUseCase;
  }

  /**
   * Like the other setters, it can be called on its own to set just this field, for example from
   * tests.
   */
  public static void injectRequestReviewHandler(MainActivity instance,
      RequestReviewHandler requestReviewHandler) {
    instance.requestReviewHandler = requestReviewHandler;
  }
}
