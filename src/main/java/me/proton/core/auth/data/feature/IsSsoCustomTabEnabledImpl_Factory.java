/*
 * Supplies IsSsoCustomTabEnabledImpl objects that combine an Android Context with the
 * FeatureFlagManager. Both providers are kept from construction and queried on each get(), which
 * builds a new object every time rather than reusing one.
 */
package me.proton.core.auth.data.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsSsoCustomTabEnabledImpl_Factory implements Factory<IsSsoCustomTabEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsSsoCustomTabEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsSsoCustomTabEnabledImpl get() {
    // Both providers are read on every call; a provider that throws stops the build before the
    // next one is asked.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsSsoCustomTabEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsSsoCustomTabEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  /**
   * Lets tests or other code build the object from values they already hold.
   */
  public static IsSsoCustomTabEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsSsoCustomTabEnabledImpl(context, featureFlagManager);
  }
}
