/*
 * Provides the androidx WorkManager from an Android Context. get fetches the Context from its
 * provider each call and passes it to the static method, which asks the module companion for the
 * WorkManager and null-checks it. The factory holds no other state.
 */
package proton.android.authenticator.app.di;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_Companion_ProvideWorkManager$app_playProdReleaseFactory implements Factory<WorkManager> {
  /**
   * The Context comes from whatever binding backs this provider; the factory does not choose it.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvideWorkManager$app_playProdReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager$app_playProdRelease(contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvideWorkManager$app_playProdReleaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvideWorkManager$app_playProdReleaseFactory(contextProvider);
  }

  public static WorkManager provideWorkManager$app_playProdRelease(Context context) {
    // A null WorkManager from the companion throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideWorkManager$app_playProdRelease(context));
  }
}
