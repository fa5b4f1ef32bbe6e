/*
 * Provides a coil ImageLoader created from an Android Context. get fetches the Context from its
 * provider each time and passes it through the static method to the module companion, and the
 * result is null-checked before it is returned. The factory holds only the context provider and
 * builds nothing itself.
 */
package proton.android.authenticator.app.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_Companion_ProvideImageLoader$app_playProdReleaseFactory implements Factory<ImageLoader> {
  /**
   * Which Context arrives here is decided by the binding behind this provider, not by the factory.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvideImageLoader$app_playProdReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader$app_playProdRelease(contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvideImageLoader$app_playProdReleaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvideImageLoader$app_playProdReleaseFactory(contextProvider);
  }

  public static ImageLoader provideImageLoader$app_playProdRelease(Context context) {
    // A null ImageLoader from the companion makes this call throw at injection time.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideImageLoader$app_playProdRelease(context));
  }
}
