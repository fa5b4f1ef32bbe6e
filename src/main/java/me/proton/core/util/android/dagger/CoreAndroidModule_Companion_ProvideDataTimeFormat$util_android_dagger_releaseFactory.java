/*
 * Builds a DateTimeFormat for Dagger by passing an Android Context to the CoreAndroidModule
 * companion method. Unlike the stateless factories, this one keeps the Context provider, so
 * create() makes a new factory each time. Every get() asks that provider for a Context and then
 * goes through the static method.
 */
package me.proton.core.util.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.util.android.datetime.DateTimeFormat;

public final class CoreAndroidModule_Companion_ProvideDataTimeFormat$util_android_dagger_releaseFactory implements Factory<DateTimeFormat> {
  private final Provider<Context> contextProvider;

  public CoreAndroidModule_Companion_ProvideDataTimeFormat$util_android_dagger_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateTimeFormat get() {
    // The Context is fetched on each call rather than in the constructor, so the provider is not
    // touched until a DateTimeFormat is actually requested.
    return provideDataTimeFormat$util_android_dagger_release(contextProvider.get());
  }

  public static CoreAndroidModule_Companion_ProvideDataTimeFormat$util_android_dagger_releaseFactory create(
      Provider<Context> contextProvider) {
    return new CoreAndroidModule_Companion_ProvideDataTimeFormat$util_android_dagger_releaseFactory(contextProvider);
  }

  public static DateTimeFormat provideDataTimeFormat$util_android_dagger_release(Context context) {
    // A null result from the module method causes an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(CoreAndroidModule.Companion.provideDataTimeFormat$util_android_dagger_release(context));
  }
}
