/*
 * Creates IsCredentialLessEnabledImpl objects from a Context provider and a FeatureFlagManager
 * provider captured at construction. Every get() reads both providers afresh and builds a new
 * object, because nothing is cached in this factory.
 */
package me.proton.core.auth.data.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsCredentialLessEnabledImpl_Factory implements Factory<IsCredentialLessEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsCredentialLessEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsCredentialLessEnabledImpl get() {
    // If the Context provider throws, the flag manager is never requested.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsCredentialLessEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsCredentialLessEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  /**
   * Builds the object directly from ready values and skips the providers.
   */
  public static IsCredentialLessEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsCredentialLessEnabledImpl(context, featureFlagManager);
  }
}
