/*
 * Supplies a kotlin.time TimeSource to Dagger by calling the CoreAndroidModule companion method.
 * No state is kept, so create() returns a single shared factory and get() delegates to the static
 * method, which rejects a null result.
 */
package me.proton.core.util.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.time.TimeSource;

public final class CoreAndroidModule_Companion_ProvideMonotonicTimeSource$util_android_dagger_releaseFactory implements Factory<TimeSource> {
  @Override
  public TimeSource get() {
    return provideMonotonicTimeSource$util_android_dagger_release();
  }

  public static CoreAndroidModule_Companion_ProvideMonotonicTimeSource$util_android_dagger_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static TimeSource provideMonotonicTimeSource$util_android_dagger_release() {
    return Preconditions.checkNotNullFromProvides(CoreAndroidModule.Companion.provideMonotonicTimeSource$util_android_dagger_release());
  }

  /**
   * The nested holder class creates INSTANCE only when create() first reads it, and the JVM makes
   * that creation happen once.
   */
  private static final class InstanceHolder {
    private static final CoreAndroidModule_Companion_ProvideMonotonicTimeSource$util_android_dagger_releaseFactory INSTANCE = new CoreAndroidModule_Companion_ProvideMonotonicTimeSource$util_android_dagger_releaseFactory();
  }
}
