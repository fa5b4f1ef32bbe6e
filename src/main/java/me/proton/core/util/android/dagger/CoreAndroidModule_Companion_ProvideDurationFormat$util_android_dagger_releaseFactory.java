/*
 * Builds a DurationFormat for Dagger by passing an Android Context to the CoreAndroidModule
 * companion method. The factory keeps the Context provider, so create() makes a new factory each
 * time rather than sharing one. Every get() asks that provider for a Context and then goes through
 * the static method.
 */
package me.proton.core.util.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.util.android.datetime.DurationFormat;

public final class CoreAndroidModule_Companion_ProvideDurationFormat$util_android_dagger_releaseFactory implements Factory<DurationFormat> {
  private final Provider<Context> contextProvider;

  public CoreAndroidModule_Companion_ProvideDurationFormat$util_android_dagger_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DurationFormat get() {
    // The Context is resolved per call, so the provider is not used until a DurationFormat is
    // requested.
    return provideDurationFormat$util_android_dagger_release(contextProvider.get());
  }

  public static CoreAndroidModule_Companion_ProvideDurationFormat$util_android_dagger_releaseFactory create(
      Provider<Context> contextProvider) {
    return new CoreAndroidModule_Companion_ProvideDurationFormat$util_android_dagger_releaseFactory(contextProvider);
  }

  public static DurationFormat provideDurationFormat$util_android_dagger_release(Context context) {
    // A null result from the module method causes an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(CoreAndroidModule.Companion.provideDurationFormat$util_android_dagger_release(context));
  }
}
