/*
 * Creates IsLoginTwoStepEnabledImpl objects by pulling a Context and a FeatureFlagManager from
 * providers held since construction. The factory stores no result, so each get() returns a
 * separate object whose sharing of those two dependencies depends on the providers.
 */
package me.proton.core.auth.data.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsLoginTwoStepEnabledImpl_Factory implements Factory<IsLoginTwoStepEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsLoginTwoStepEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsLoginTwoStepEnabledImpl get() {
    // The Context is requested first and the flag manager second, which mirrors the constructor.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsLoginTwoStepEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsLoginTwoStepEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  /**
   * Used by get() and by callers that already have both dependencies.
   */
  public static IsLoginTwoStepEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsLoginTwoStepEnabledImpl(context, featureFlagManager);
  }
}
