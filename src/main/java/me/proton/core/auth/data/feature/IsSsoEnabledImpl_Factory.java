/*
 * Builds IsSsoEnabledImpl objects from a Context provider and a FeatureFlagManager provider stored
 * at construction. Each get() reads both providers and returns a new object, since this factory
 * keeps nothing between calls.
 */
package me.proton.core.auth.data.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsSsoEnabledImpl_Factory implements Factory<IsSsoEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsSsoEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsSsoEnabledImpl get() {
    // The Context is fetched before the flag manager.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsSsoEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsSsoEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  /**
   * Skips the providers when both values are already at hand.
   */
  public static IsSsoEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsSsoEnabledImpl(context, featureFlagManager);
  }
}
