/*
 * Creates IsAccountRecoveryResetEnabledImpl objects for Dagger from an Android Context and a
 * FeatureFlagManager. The factory holds the two providers, and get() resolves both and hands them
 * to newInstance, which calls the constructor. create() builds a factory from providers, while
 * newInstance can be called directly with concrete values.
 */
package me.proton.core.accountrecovery.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsAccountRecoveryResetEnabledImpl_Factory implements Factory<IsAccountRecoveryResetEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsAccountRecoveryResetEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsAccountRecoveryResetEnabledImpl get() {
    // The Context is resolved before the feature flag manager. A new object is built on every
    // call, and this factory caches nothing.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsAccountRecoveryResetEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsAccountRecoveryResetEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  public static IsAccountRecoveryResetEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsAccountRecoveryResetEnabledImpl(context, featureFlagManager);
  }
}
