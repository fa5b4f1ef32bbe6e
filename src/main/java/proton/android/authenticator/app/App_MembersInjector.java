/*
 * Fills three fields of an App instance from Dagger providers. injectMembers resolves the worker
 * factory and the app-lock use case at once. The image loader is handed over as its Provider, so
 * it is only built when App asks for it. The static inject methods assign fields directly, so
 * those fields on App cannot be private.
 */
package proton.android.authenticator.app;

import androidx.hilt.work.HiltWorkerFactory;

import coil.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<HiltWorkerFactory> hiltWorkerFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider;

  public App_MembersInjector(Provider<HiltWorkerFactory> hiltWorkerFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider) {
    this.hiltWorkerFactoryProvider = hiltWorkerFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.updateAppLockStateUseCaseProvider = updateAppLockStateUseCaseProvider;
  }

  public static MembersInjector<App> create(
      Provider<HiltWorkerFactory> hiltWorkerFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider) {
    return new App_MembersInjector(hiltWorkerFactoryProvider, imageLoaderProvider, updateAppLockStateUseCaseProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectHiltWorkerFactory(instance, hiltWorkerFactoryProvider.get());
    // This step passes the Provider instead of calling get(), which defers ImageLoader
    // construction. The App field must therefore be typed Provider<ImageLoader>.
    injectImageLoader(instance, imageLoaderProvider);
    injectUpdateAppLockStateUseCase(instance, updateAppLockStateUseCaseProvider.get());
  }

  public static void injectHiltWorkerFactory(App instance, HiltWorkerFactory hiltWorkerFactory) {
    instance.hiltWorkerFactory = hiltWorkerFactory;
  }

  public static void injectImageLoader(App instance, Provider<ImageLoader> imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectUpdateAppLockStateUseCase(App instance,
      UpdateAppLockStateUseCase updateAppLockStateUseCase) {
    instance.updateAppLockStateUseCase = updateAppLockStateUseCase;
  }
}
